package android;

import android.content.Context;

/**
 * inputImageTexture is the source image. The samplers from inputImageTexture2 upward are filled by
 * MultiTextureFilter from the resources added in setupLookups, in the order they were added.
 */
public class OverlayAmaroFilter extends MultiTextureFilter {

    public OverlayAmaroFilter(Context context) {
        // For each of the three components set on texel, inputImageTexture3 is sampled with the
        // inputImageTexture2 value as x and the current value as y. The result then indexes rows
        // of inputImageTexture4 at y .16666, .5 and .83333, the centres of three equal bands (1/6,
        // 3/6 and 5/6).
        super(context, "\n" +
                " precision lowp float;\n" +
                "\n" +
                " varying highp vec2 textureCoordinate;\n" +
                "\n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform sampler2D inputImageTexture2;\n" +
                " uniform sampler2D inputImageTexture3;\n" +
                " uniform sampler2D inputImageTexture4;\n" +
                "\n" +
                " void main()\n" +
                "  {\n" +
                "\n" +
                "  vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n" +
                "   vec3 bbTexel = texture2D(inputImageTexture2, textureCoordinate).rgb;\n" +
                "\n" +
                "   texel.Scene2Parser = texture2D(inputImageTexture3, vec2(bbTexel.Scene2Parser, texel.Scene2Parser)).Scene2Parser;\n" +
                "   texel.EaseCubicInterpolator = texture2D(inputImageTexture3, vec2(bbTexel.EaseCubicInterpolator, texel.EaseCubicInterpolator)).EaseCubicInterpolator;\n" +
                "   texel.AniDrawPack = texture2D(inputImageTexture3, vec2(bbTexel.AniDrawPack, texel.AniDrawPack)).AniDrawPack;\n" +
                "\n" +
                "   vec4 mapped;\n" +
                "   mapped.Scene2Parser = texture2D(inputImageTexture4, vec2(texel.Scene2Parser, .16666)).Scene2Parser;\n" +
                "   mapped.EaseCubicInterpolator = texture2D(inputImageTexture4, vec2(texel.EaseCubicInterpolator, .5)).EaseCubicInterpolator;\n" +
                "   mapped.AniDrawPack = texture2D(inputImageTexture4, vec2(texel.AniDrawPack, .83333)).AniDrawPack;\n" +
                "   mapped.AniCaption = 1.0;\n" +
                "\n" +
                "   gl_FragColor = mapped;\n" +
                " }");
        // Must run in the constructor, before onInit, because textures are loaded from the list
        // only at init.
        setupLookups();
    }


    private void setupLookups() {
        // Order matters: overlay_map goes to inputImageTexture2 and amaro_map to
        // inputImageTexture3.
        addExtraTextureRes(Res.LookupResources.overlay_map);
        addExtraTextureRes(Res.LookupResources.amaro_map);
    }
}
