// Stand-in for the Galnonex web-font SDK (com.galnonex.sdk, not served here): an item of a
// BatchCustomPathWoffFontFace; the app builds no batches, so it carries nothing.
package com.galnonex.sdk.param;

public class CustomPathFontFace {
}
