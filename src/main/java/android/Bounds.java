/*
 * Holds the four float edges of a rectangle for subclasses.
 */
package android;

public class Bounds
{
    protected float left, top, right, bottom;
}
