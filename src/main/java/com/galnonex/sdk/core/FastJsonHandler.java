/*
 * JsonHandler that passes straight through to fastjson's JSON.parseObject.
 */
package com.galnonex.sdk.core;

import com.alibaba.fastjson.JSON;

public class FastJsonHandler implements JsonHandler {
	@Override
	public <T> T parseObject(String jsonStr, Class<T> clazz) {
		return JSON.parseObject(jsonStr, clazz);
	}
}
