/*
 * Static Android helpers: dp-to-pixel conversion, disposing an RxJava subscription only while it
 * is live, clearing input-method-manager fields that still point at a given context's views, and
 * returning the package's resource path. None of them share state, so they can be called in any
 * order.
 */
package android;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

public class AndroidUtils {

    private static final String TAG = "pg";

    private static int cachedWidth;
    private static int cachedHeight;

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static int dpToPx(Context context,float dp){
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int)(dp*dm.density+0.5f);
    }

    public static void disposeQuietly(Disposable disposable) {
        // A null or already disposed subscription is left alone, so repeated calls do nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // 修复输入法内存泄漏
    public static void fixInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        // Each name is looked up reflectively; a field missing on this platform throws, the trace
        // is printed, and the loop moves on to the next name.
        String[] arr = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
        Field field;
        Object object;

        for (int i = 0; i < arr.length; i++) {
            try {
                field = inputMethodManager.getClass().getDeclaredField(arr[i]);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                object = field.get(inputMethodManager);
                // Only View values are touched; a null or non-View value is skipped without ending
                // the loop.
                if (object != null && object instanceof View) {
                    View view = (View) object;
                    if (view.getContext() == context) { // 被InputMethodManager持有引用的context是想要目标释放的
                        field.set(inputMethodManager, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static String getApkPath(Context context){
        return context.getPackageResourcePath();
    }
}
