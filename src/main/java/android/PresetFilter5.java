/*
 * Scales red by 0.85 and blue by 1.1 in the fragment shader, clamped to 0..1, with the base
 * default vertex shader.
 */
package android;

import android.content.Context;

/**
 * Filter type 5 of FilterFactory: cool (blues raised, reds lowered).
 */
public class PresetFilter5 extends GpuFilterBase {

    public PresetFilter5(Context context) {
        // Example: (0.4, 0.5, 0.95) becomes (0.34, 0.5, 1.0), blue clamped from 1.045.
        super(NO_FILTER_VERTEX_SHADER, "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    gl_FragColor = vec4(clamp(color.rgb * vec3(0.85, 1.0, 1.1), 0.0, 1.0), color.a);\n" +
                "}");
    }
}
