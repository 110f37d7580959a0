// An item of a
// BatchCustomPathWoffFontFaceParam; the app builds no batches, so it carries nothing.
package com.galnonex.sdk.param;

/**
 * Declares no fields, so an instance holds no data.
 */
public class CustomPathFontFaceParam {
}
