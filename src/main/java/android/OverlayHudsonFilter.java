package android;

import android.content.Context;

/**
 * The shader body matches OverlayAmaroFilter's; only the second lookup resource differs.
 */
public class OverlayHudsonFilter extends MultiTextureFilter {

    public OverlayHudsonFilter(Context context) {
        // Same lookups as OverlayAmaroFilter: inputImageTexture4 is read at y .16666, .5 and
        // .83333, the centres of three equal bands. Samplers are filled in the order setupLookups
        // adds resources.
        super(context, "precision lowp float;\n" +
                " \n" +
                " varying highp vec2 textureCoordinate;\n" +
                " \n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform sampler2D inputImageTexture2; //blowout;\n" +
                " uniform sampler2D inputImageTexture3; //overlay;\n" +
                " uniform sampler2D inputImageTexture4; //map\n" +
                " \n" +
                " void main()\n" +
                " {\n" +
                "     \n" +
                "     vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n" +
                "     \n" +
                "     vec3 bbTexel = texture2D(inputImageTexture2, textureCoordinate).rgb;\n" +
                "     \n" +
                "     texel.Scene2Parser = texture2D(inputImageTexture3, vec2(bbTexel.Scene2Parser, texel.Scene2Parser)).Scene2Parser;\n" +
                "     texel.EaseCubicInterpolator = texture2D(inputImageTexture3, vec2(bbTexel.EaseCubicInterpolator, texel.EaseCubicInterpolator)).EaseCubicInterpolator;\n" +
                "     texel.AniDrawPack = texture2D(inputImageTexture3, vec2(bbTexel.AniDrawPack, texel.AniDrawPack)).AniDrawPack;\n" +
                "     \n" +
                "     vec4 mapped;\n" +
                "     mapped.Scene2Parser = texture2D(inputImageTexture4, vec2(texel.Scene2Parser, .16666)).Scene2Parser;\n" +
                "     mapped.EaseCubicInterpolator = texture2D(inputImageTexture4, vec2(texel.EaseCubicInterpolator, .5)).EaseCubicInterpolator;\n" +
                "     mapped.AniDrawPack = texture2D(inputImageTexture4, vec2(texel.AniDrawPack, .83333)).AniDrawPack;\n" +
                "     mapped.AniCaption = 1.0;\n" +
                "     gl_FragColor = mapped;\n" +
                " }\n");
        // Must run before onInit, which loads textures from the list.
        setupLookups();
    }

    private void setupLookups() {
        // overlay_map fills inputImageTexture2 and hudson_map fills inputImageTexture3.
        addExtraTextureRes(Res.LookupResources.overlay_map);
        addExtraTextureRes(Res.LookupResources.hudson_map);
    }
}
