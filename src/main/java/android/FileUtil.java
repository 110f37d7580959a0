package android;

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
        // Blocks until the service answers, so keep it off the main thread; a new client is made
        // on every call.
        FontFaceResult result = new GalnonexServiceClient(new GalnonexConfig()).getFontFace(new FontFaceParam(key, content, key));
        // Anything but code "200" with a non-empty face is an error, and the service's message
        // goes into the exception.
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
        try {
            return FileUtils.saveStream(body.byteStream(), path);
        } finally {
            // Closed even when saving throws, so the connection is released.
            body.close();
        }
    }
}
