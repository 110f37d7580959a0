/*
 * A three-lookup colour filter. Each input channel is remapped through overlay_map, indexed by the
 * matching channel of brannan_blowout at the same coordinate and by the channel's own value. The
 * result is then read from its band of hudson_map, with alpha forced to 1. The drawables are
 * registered in the constructor, in sampler order, so they exist before onInit loads them.
 */
package android;

import android.content.Context;
import com.almefen.texttopicture.R;

public class OverlayHudsonFilter extends MultiTextureFilter {

    public OverlayHudsonFilter(Context context) {
        // Example: a green of 0.3 with blowout green 0.7 reads overlay_map at (0.7, 0.3). Its
        // green result g then reads hudson_map at (g, .5), the middle of the three bands at
        // .16666, .5 and .83333.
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
                "     texel.r = texture2D(inputImageTexture3, vec2(bbTexel.r, texel.r)).r;\n" +
                "     texel.g = texture2D(inputImageTexture3, vec2(bbTexel.g, texel.g)).g;\n" +
                "     texel.b = texture2D(inputImageTexture3, vec2(bbTexel.b, texel.b)).b;\n" +
                "     \n" +
                "     vec4 mapped;\n" +
                "     mapped.r = texture2D(inputImageTexture4, vec2(texel.r, .16666)).r;\n" +
                "     mapped.g = texture2D(inputImageTexture4, vec2(texel.g, .5)).g;\n" +
                "     mapped.b = texture2D(inputImageTexture4, vec2(texel.b, .83333)).b;\n" +
                "     mapped.a = 1.0;\n" +
                "     gl_FragColor = mapped;\n" +
                " }\n");
        // Must run before onInit; reordering the three calls would feed each drawable to a
        // different sampler.
        setupLookups();
    }

    private void setupLookups() {
        // brannan_blowout fills inputImageTexture2, overlay_map inputImageTexture3 and hudson_map
        // inputImageTexture4.
        addExtraTextureRes(R.drawable.brannan_blowout);
        addExtraTextureRes(R.drawable.overlay_map);
        addExtraTextureRes(R.drawable.hudson_map);
    }
}
