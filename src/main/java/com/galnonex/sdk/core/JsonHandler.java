/*
 * Converts a JSON string into an instance of the requested class.
 */
package com.galnonex.sdk.core;

public interface JsonHandler {
	public <T> T parseObject(String jsonStr, Class<T> clazz);

}
