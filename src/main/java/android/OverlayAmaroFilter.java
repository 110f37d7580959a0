/*
 * A three-lookup colour filter. It reads the input pixel and a blowout pixel at the same
 * coordinate, then remaps each channel through overlay_map at (blowout value, channel value). Each
 * result passes through its own row of amaro_map, and alpha is forced to 1. setupLookups registers
 * the three drawables in the order the shader's samplers expect.
 */
package android;

import android.content.Context;
import com.almefen.texttopicture.R;

public class OverlayAmaroFilter extends MultiTextureFilter {

    public OverlayAmaroFilter(Context context) {
        // The final rows are sampled at y .16666, .5 and .83333, the centres of three equal
        // horizontal bands, for red, green and blue. Example: a red of 0.4 reads amaro_map at
        // (0.4, .16666) and keeps its red channel.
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
                "   texel.r = texture2D(inputImageTexture3, vec2(bbTexel.r, texel.r)).r;\n" +
                "   texel.g = texture2D(inputImageTexture3, vec2(bbTexel.g, texel.g)).g;\n" +
                "   texel.b = texture2D(inputImageTexture3, vec2(bbTexel.b, texel.b)).b;\n" +
                "\n" +
                "   vec4 mapped;\n" +
                "   mapped.r = texture2D(inputImageTexture4, vec2(texel.r, .16666)).r;\n" +
                "   mapped.g = texture2D(inputImageTexture4, vec2(texel.g, .5)).g;\n" +
                "   mapped.b = texture2D(inputImageTexture4, vec2(texel.b, .83333)).b;\n" +
                "   mapped.a = 1.0;\n" +
                "\n" +
                "   gl_FragColor = mapped;\n" +
                " }");
        // Registering in the constructor puts the ids in place before onInit queues their uploads.
        setupLookups();
    }


    private void setupLookups() {
        // Order matters: brannan_blowout goes to inputImageTexture2, overlay_map to
        // inputImageTexture3 and amaro_map to inputImageTexture4.
        addExtraTextureRes(R.drawable.brannan_blowout);
        addExtraTextureRes(R.drawable.overlay_map);
        addExtraTextureRes(R.drawable.amaro_map);
    }
}
