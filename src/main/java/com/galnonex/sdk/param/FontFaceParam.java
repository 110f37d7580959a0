// One request for a
// font made of the glyphs of a text; the font key (AccessKey), the text and the caller's tag go
// to the service as a form.
package com.galnonex.sdk.param;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FontFaceParam {
    private String accessKey;
    private String content;
    private String tag;

    public FontFaceParam(String accessKey, String content, String tag) {
        this.accessKey = accessKey;
        this.content = content;
        this.tag = tag;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    /** The form body the service reads. */
    public String toContext() {
        try {
            // Null fields go out as empty values, so the body always holds all three keys in this
            // order. UTF-8 form encoding turns a space into "+" and "&" into "%26".
            return "AccessKey=" + URLEncoder.encode(accessKey == null ? "" : accessKey, "UTF-8")
                    + "&Content=" + URLEncoder.encode(content == null ? "" : content, "UTF-8")
                    + "&Tag=" + URLEncoder.encode(tag == null ? "" : tag, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
