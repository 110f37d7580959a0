package android;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class ApkUtils {

    /**
     * The channel text written into the APK's zip comment, such as "1001_42"; "" when the APK
     * carries none.
     */
    public static String getChannelInfo(File apkFile) throws IOException {
        ZipFile zip = new ZipFile(apkFile);
        try {
            String comment = zip.getComment();
            // Surrounding whitespace is dropped, so " 1001_42\n" reads as "1001_42".
            return comment == null ? "" : comment.trim();
        } finally {
            zip.close();
        }
    }
}
