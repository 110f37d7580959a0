/*
 * Sends content to a URL within a timeout and returns the reply text.
 */
package com.galnonex.sdk.core;

public interface HttpProtocolHandler {
	String request(final String url, final String content, int socketTimeout);

}
