/*
 * Creates the temp directory under the app cache when it does not yet exist.
 */
package android;

import android.os.Environment;

import java.io.File;

public class FileUtils3 {

    /**
     * Reading this value triggers AppConstants class initialization, which requests creation of
     * its directories.
     */
    public static final String TEMP_DIR = AppConstants.TEMP_DIR;

    public static void ensureDirExists() {
        if (isSdCardMounted()) {
            File dir = new File(TEMP_DIR);
            if (!dir.exists())
                dir.mkdirs();
        } else {
            File dir = new File(TEMP_DIR);
            if (!dir.exists())
                dir.mkdirs();
        }
    }

    public static boolean isSdCardMounted() {
        // True only when the external storage state equals MEDIA_MOUNTED; a read-only mount gives
        // false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
