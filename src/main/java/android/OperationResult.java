/*
 * Mutable result pair: success starts false and message starts empty until a caller sets them.
 */
package android;

public class OperationResult {
    public boolean success = false;
    public String message = "";

}
