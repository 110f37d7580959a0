package android;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Files fetched from the network: downloaded fonts and audio.
 */
public class FileUtil {

    public static final String fontDir = AppConstants.TEMP_DIR;

    /**
     * The address (without scheme) of the font file the web-font service makes for key and
     * content. This build holds neither the service's address nor its client, so it always
     * throws and the caller falls back to its "busy" answer.
     */
    public static String getFontUrl(String key, String content) {
        throw new IllegalStateException("no web-font service configured for font " + key);
    }

    /**
     * Writes the whole body to path and closes it; false when there is no body or writing fails.
     */
    public static boolean writeToFile(ResponseBody body, String path) {
        if (body == null) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            body.close();
        }
    }
}
