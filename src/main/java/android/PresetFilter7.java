/*
 * Pushes each pixel's RGB away from its luminance grey by 1.5 times the distance in the fragment
 * shader, clamped to 0..1.
 */
package android;

import android.content.Context;

/**
 * Filter type 7 of FilterFactory: more saturated colours.
 */
public class PresetFilter7 extends GpuFilterBase {

    public PresetFilter7(Context context) {
        // mix with 1.5 extrapolates as l + 1.5(c - l); (0.8, 0.4, 0.4) has l of about 0.485,
        // giving about (0.958, 0.358, 0.358).
        super(NO_FILTER_VERTEX_SHADER, "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    lowp float luminance = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n" +
                "    gl_FragColor = vec4(clamp(mix(vec3(luminance), color.rgb, 1.5), 0.0, 1.0), color.a);\n" +
                "}");
    }
}
