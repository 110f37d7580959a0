/*
 * Posts a request body to a URL and parses the JSON reply into the given class, using the HTTP and
 * JSON handlers supplied by the config.
 */
package com.galnonex.sdk.client;

import com.galnonex.sdk.config.GalnonexConfig;

public class BaseServiceClient {
	protected <T> T commonGetFontFace(String context, String getFontsUrl,GalnonexConfig config,Class<T> clazz) {
		try {
			String jsonStr = config.getHttpHandler().request(getFontsUrl, context,
					60 * 1000 * config.getTimeOut());
			return config.getJsonHandler().parseObject(jsonStr, clazz);
		} catch (Exception e) {
			// Every failure, whether HTTP or parsing, reaches the caller as
			// IllegalArgumentException.
			throw new IllegalArgumentException(e.fillInStackTrace());
		}

	}
}
