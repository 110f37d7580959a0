/*
 * Keeps 70% of each pixel's difference from its luminance grey, then maps each channel by x * 0.85
 * + 0.1, leaving alpha unchanged.
 */
package android;

import android.content.Context;

/**
 * Filter type 8 of FilterFactory: faded (lifted blacks, softer colours).
 */
public class PresetFilter8 extends GpuFilterBase {

    public PresetFilter8(Context context) {
        // Black maps to 0.1 and white to 0.95, so for inputs in 0..1 the output stays within
        // 0.1..0.95 and needs no clamp.
        super(NO_FILTER_VERTEX_SHADER, "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    lowp float luminance = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n" +
                "    lowp vec3 soft = mix(vec3(luminance), color.rgb, 0.7);\n" +
                "    gl_FragColor = vec4(soft * 0.85 + vec3(0.1), color.a);\n" +
                "}");
    }
}
