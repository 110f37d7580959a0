package com.galnonex.sdk.core;

import android.JsonParser;

public class FastJsonHandler implements JsonHandler {
	@Override
	public <T> T parseObject(String jsonStr, Class<T> clazz) {
		return JsonParser.fromJson(jsonStr, clazz);
	}
}
