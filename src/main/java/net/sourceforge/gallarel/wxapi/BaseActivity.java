package net.sourceforge.gallarel.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Base for the pay screens. onCreate sets the layout, then the status bar, views, listeners and
 * data, in that order; subclasses give the layout id and fill in the steps they need.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created by initImmersionBar; subclasses configure it and call init() themselves.
     */
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the steps below so that initViews can find its views.
        setContentView(getLayoutId());
        // Subclasses that override this configure the bar and call init() themselves.
        initImmersionBar();
        initViews();
        initListeners();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /**
     * True once the activity is finishing or destroyed, so late callbacks can skip UI work.
     */
    public boolean isActivityGone() {
        // isDestroyed needs API level 17 or later.
        return isFinishing() || isDestroyed();
    }

    public static int dipToPx(Context context, float dip) {
        // The 0.5 rounds to the nearest pixel: 3 dip at density 1.5 gives 5, where truncation
        // would give 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDestroy() {
        // Null when a subclass overrides initImmersionBar without calling super.
        if (immersionBar != null) {
            // Released before super.onDestroy.
            immersionBar.destroy();
        }
        super.onDestroy();
    }
}
