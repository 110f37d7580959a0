package android;

/**
 * Created by VideoExporter before encoding; it does not implement FrameSizeAware, so it is given
 * no frame size.
 */
public class SizeHolder {
}
