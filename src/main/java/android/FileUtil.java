package android;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.galnonex.sdk.client.GalnonexServiceClient;
import com.galnonex.sdk.config.GalnonexConfig;
import com.galnonex.sdk.param.FontFaceParam;
import com.galnonex.sdk.result.FontFaceResult;

import okhttp3.ResponseBody;

/**
 * Files fetched from the network: downloaded fonts and audio.
 */
public class FileUtil {

    public static final String fontDir = AppConstants.TEMP_DIR;

    /**
     * The address (without scheme) of the font file the web-font service makes for key and
     * content; throws when the service answers no font, and the caller falls back to its "busy"
     * answer.
     */
    public static String getFontUrl(String key, String content) {
        FontFaceResult result = new GalnonexServiceClient(new GalnonexConfig()).getFontFace(new FontFaceParam(key, content, key));
        if (!"200".equals(result.getCode()) || result.getFontFace() == null || result.getFontFace().isEmpty()) {
            throw new IllegalStateException("no font " + key + ": " + result.getErrorMessage());
        }
        return result.getFontFace();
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
