/*
 * Lazily creates one shared instance that, on first creation, stores the external storage video
 * directory and the app's files directory in static fields. getUserPath builds a per-user
 * directory under the files directory, and getAlbumPath creates an album directory under the path
 * for user id "123" and returns it.
 */
package android;

import android.content.Context;
import android.os.Environment;

/**
 * 全局手机存储空间管理器
 */
public class StoragePaths2 {
    private static String externalVideoDir;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile StoragePaths2 instance = null;
    private static String filesDirPath;

    private Context appContext;

    /**
     * 创建实例，设置根目录
     * @param context 上下文
     */
    private StoragePaths2(Context context) {
        this.appContext = context;
        externalVideoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/video";
        // The static paths are set only here, so the context given on the first getInstance call
        // decides them for the whole process.
        filesDirPath = context.getFilesDir().getAbsolutePath();
    }

    /**
     * 创建实例
     * @param context 上下文
     * @return 实例
     */
    public static StoragePaths2 getInstance(Context context) {
        if (instance == null) {
            synchronized (StoragePaths2.class) {
                if (instance == null) {
                    // Later calls return this instance and ignore the context they pass.
                    instance = new StoragePaths2(context);
                }
            }
        }
        return instance;
    }

    /**
     * 返回album目录的存储路径
     * @return 目录地址
     */
    public String getAlbumPath() {
        // FileUtils.createDirectory receives the album path, and the absolute path of the File it
        // returns is handed back.
        return FileUtils.createDirectory(getInstance(this.appContext).getUserPath("123") + "/album").getAbsolutePath();
    }

    public String getUserPath(String userId) {
        // The path is the files directory plus "/user/" plus the id, with no check on the id, so
        // an empty id ends in "/user/".
        return filesDirPath + "/user/" + userId;
    }
}
