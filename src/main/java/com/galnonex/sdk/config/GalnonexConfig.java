// The service's
// address (on the app.server setting, see android.UrlProvider), the HTTP and JSON handlers and
// the timeout in minutes.
package com.galnonex.sdk.config;

import android.UrlProvider;

import com.galnonex.sdk.core.FastJsonHandler;
import com.galnonex.sdk.core.HttpClientHandler;
import com.galnonex.sdk.core.HttpProtocolHandler;
import com.galnonex.sdk.core.JsonHandler;

public class GalnonexConfig {
    private HttpProtocolHandler httpHandler = new HttpClientHandler();
    private JsonHandler jsonHandler = new FastJsonHandler();
    /**
     * In minutes, as the class note says; one minute unless changed.
     */
    private int timeOut = 1;

    public String getFontFaceUrl() {
        // The default base ends in a slash because "fontFace" is appended directly.
        return UrlProvider.getServer("http://service.galnonex.example/") + "fontFace";
    }

    public HttpProtocolHandler getHttpHandler() {
        return httpHandler;
    }

    public JsonHandler getJsonHandler() {
        return jsonHandler;
    }

    public int getTimeOut() {
        return timeOut;
    }
}
