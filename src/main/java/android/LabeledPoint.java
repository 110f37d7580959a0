/*
 * Immutable named 2D point: a label with float x and y coordinates, set once in the constructor
 * and read through getters.
 */
package android;

public class LabeledPoint {
    private String label;
    private float x;
    private float y;


    public LabeledPoint(String label, float x, float y) {
        this.label = label;
        this.x = x;
        this.y = y;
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
