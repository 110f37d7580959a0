// An item of a
// BatchFontFace; the app builds no batches, so it carries nothing.
package com.galnonex.sdk.param;

/**
 * Declares no fields, so an instance holds no data.
 */
public class FontFace {
}
