/*
 * Immutable named point whose label, x, y and z are set in the constructor. The getters expose the
 * label, x and y; ProgressListener.onFileSaved receives one.
 */
package android;

public class LabeledPoint3D {
    private String label;
    private float x;
    private float y;

    private float z;

    public LabeledPoint3D(String label, float x, float y, float z) {
        this.label = label;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String getLabel() {
        return label;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
