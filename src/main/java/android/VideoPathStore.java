/*
 * Keeps at most one video path, in the story_path_123 preferences file under the key storypath,
 * through an eagerly created singleton. Each save or read opens a new SharedPrefs on the
 * application context and logs the outcome.
 */
package android;

import android.content.Context;
import android.text.TextUtils;

/**
 * 只保存一条视频地址。
 */
public class VideoPathStore {

    private static final String TAG = "ej";
    private Context context;

    /**
     * Created when the class loads, so AppHolder.getApplication() is read once at that point and
     * context never changes.
     */
    private static VideoPathStore instance = new VideoPathStore();

    private VideoPathStore() {
        context = AppHolder.getApplication();
    }

    public static VideoPathStore getInstance() {
        return instance;
    }

    /**
     * 保存新创建的视频地址，若已有则替换之。
     *
     * @param videoPath null 时，视作删除该视频地址。
     */
    public void saveVideoPath(String videoPath) {
        // null is stored as an empty string, so getVideoPath returns empty both after a clear and
        // when nothing was ever saved.
        if (videoPath == null)
            videoPath = "";
        SharedPrefs prefs = new SharedPrefs(context, "story_path_123");
        boolean success = prefs.saveString("storypath", videoPath);
        if (success) {
            Text2VideoLog.writeLogLine(TAG, (TextUtils.isEmpty(videoPath) ? "视频地址删除成功" : "视频地址保存成功"));
        } else {
            Text2VideoLog.writeLogLine(TAG, "视频地址保存失败");
        }
    }

    /**
     * @return 最新创建的视频地址，或空地址，
     */
    public String getVideoPath() {
        SharedPrefs prefs = new SharedPrefs(context, "story_path_123");
        String result = prefs.getString("storypath", "");
        Text2VideoLog.writeLogLine(TAG, "读取视频地址：" + result);
        return result;
    }


}
