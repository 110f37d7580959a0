/*
 * Defines a folder path on external storage and requests its creation once, when the class loads.
 */
package android;

import android.os.Environment;

public class TextPictureStorage {

    public static final String STORAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/texttopicture";

    static {
        FileUtils.createDirectory(STORAGE_DIR);
    }
}
