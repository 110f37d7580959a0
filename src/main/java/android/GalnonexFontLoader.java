package android;

import android.util.Log;

import javax.inject.Inject;

public class GalnonexFontLoader implements FileSource {
    private static final String TAG = "jw";

    @Inject
    Text2VideoManager apiService;

    @Inject
    GalnonexFontLoader() {

    }

    /**
     * Builds the font URL, downloads it into FileUtil.fontDir and passes on the local .ttf path.
     * An empty string takes the place of the path when the URL cannot be built or the file cannot
     * be written.
     */
    @Override
    public bcj downloadFile(final String key, final String content, final Callback<String> callback) {

        return bby.O000000o(new bca<String>() {
            @Override
            public void O000000o(bbz<String> e) {
                AppLog.debug(TAG, "key = " + key + " content = " + content);

                String filePath = "";
                try {
                    filePath = FileUtil.getFontUrl(key, content);
                    // The scheme is prefixed here, so getFontUrl must return the address without
                    // one.
                    filePath = "http://" + filePath;
                    AppLog.debug(TAG, "filePath:" + filePath);
                } catch (Exception exception) {
                    AppLog.error(TAG, Log.getStackTraceString(exception));
                    e.O000000o("");
                    e.O000000o();
                    return;
                }

                StreamResponse body = apiService.downloadStream(filePath);
                // The file is named after the current time in milliseconds, so each download gets
                // its own file. Older files are not removed here.
                String ttfPath = FileUtil.fontDir + "/" + System.currentTimeMillis() + ".ttf";
                boolean isTrue = FileUtil.writeToFile(body, ttfPath);
                AppLog.debug(TAG, "isTrue : " + isTrue);
                if (isTrue)
                    e.O000000o(ttfPath);
                else
                    e.O000000o("");
            }
        }).O00000Oo(bek.O00000Oo())
                .O000000o(bcg.O000000o())
                .O000000o(new bcp<String>() {
                    @Override
                    public void O000000o(String path) {
                        callback.onSuccess(path);
                    }
                }, new bcp<Throwable>() {
                    @Override
                    public void O000000o(Throwable throwable) {
                        AppLog.error(TAG, Log.getStackTraceString(throwable));
                        // Every error is reported with this fixed text rather than the exception
                        // message.
                        callback.onFailure("galnonex busy");
                    }
                });
    }
}
