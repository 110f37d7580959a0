/*
 * The fragment shader maps RGB through a sepia matrix and caps each channel at 1.0; the vertex
 * shader is the base default.
 */
package android;

import android.content.Context;

/**
 * Filter type 3 of FilterFactory: sepia tone.
 */
public class PresetFilter3 extends GpuFilterBase {

    public PresetFilter3(Context context) {
        // mat3 fills columns first and the row vector multiplies on the left, so red = 0.393r +
        // 0.769g + 0.189b; white gives 1.351, 1.203, 0.937, capped to 1.0, 1.0, 0.937.
        super(NO_FILTER_VERTEX_SHADER, "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    lowp vec3 sepia = color.rgb * mat3(0.393, 0.769, 0.189, 0.349, 0.686, 0.168, 0.272, 0.534, 0.131);\n" +
                "    gl_FragColor = vec4(min(sepia, vec3(1.0)), color.a);\n" +
                "}");
    }
}
