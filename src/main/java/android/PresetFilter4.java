/*
 * Scales red by 1.1 and blue by 0.85 in the fragment shader, clamped to 0..1, with the base
 * default vertex shader.
 */
package android;

import android.content.Context;

/**
 * Filter type 4 of FilterFactory: warm (reds raised, blues lowered).
 */
public class PresetFilter4 extends GpuFilterBase {

    public PresetFilter4(Context context) {
        // Example: (0.95, 0.5, 0.8) becomes (1.0, 0.5, 0.68), red clamped from 1.045.
        super(NO_FILTER_VERTEX_SHADER, "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    gl_FragColor = vec4(clamp(color.rgb * vec3(1.1, 1.0, 0.85), 0.0, 1.0), color.a);\n" +
                "}");
    }
}
