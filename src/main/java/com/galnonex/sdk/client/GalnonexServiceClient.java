// The client that asks
// the service for the font of one text.
package com.galnonex.sdk.client;

import com.galnonex.sdk.config.GalnonexConfig;
import com.galnonex.sdk.param.FontFaceParam;
import com.galnonex.sdk.result.FontFaceResult;

public class GalnonexServiceClient extends BaseServiceClient {
    private final GalnonexConfig config;

    public GalnonexServiceClient(GalnonexConfig config) {
        this.config = config;
    }

    public FontFaceResult getFontFace(FontFaceParam param) {
        // Sends the form body from toContext to the config's font face address and asks for a
        // FontFaceResult back.
        return commonGetFontFace(param.toContext(), config.getFontFaceUrl(), config, FontFaceResult.class);
    }
}
