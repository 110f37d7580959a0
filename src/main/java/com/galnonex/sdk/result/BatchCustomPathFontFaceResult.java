/*
 * Adds no members and holds only the Code and ErrorMessage fields inherited from
 * ResponseStateResult.
 */
package com.galnonex.sdk.result;

public class BatchCustomPathFontFaceResult extends ResponseStateResult {
	
}
