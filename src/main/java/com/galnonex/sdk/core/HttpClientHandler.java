/*
 * Sends a UTF-8 form-encoded POST with Apache Commons HttpClient and returns the body of a 200
 * reply as one string. The client is a single field shared by all calls, and its connection and
 * read timeouts are reset on each request. Any non-200 status, any empty body and any I/O error
 * end as IllegalArgumentException.
 */
package com.galnonex.sdk.core;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.protocol.Protocol;

public class HttpClientHandler implements HttpProtocolHandler {

	private static final String HTTPS = "https";
	private HttpClient client=  new HttpClient();
	@Override
	public String request(String url, String context, int timeout) {

		try {
			if (url.startsWith(HTTPS)) {
				// Registration is global to the HttpClient library, and it is repeated on every
				// https call with GalnonexSSLProcotol on port 443.
				Protocol.registerProtocol(HTTPS, new Protocol(HTTPS,new GalnonexSSLProcotol(), 443));
			}
			client.getHttpConnectionManager().getParams().setConnectionTimeout(timeout);
			client.getHttpConnectionManager().getParams().setSoTimeout(timeout);
			PostMethod postMethod=new PostMethod(url);
			postMethod.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, "UTF-8");
			postMethod.setRequestHeader("Content-type", "application/x-www-form-urlencoded");		
			postMethod.setRequestEntity(new StringRequestEntity(context,null,"UTF-8"));
			client.executeMethod(postMethod);
			// A non-200 status throws with the response body as the message. The catch below then
			// wraps that exception again.
			if (postMethod.getStatusCode() == 200) {
				InputStream is = postMethod.getResponseBodyAsStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				StringBuffer response = new StringBuffer();
				String readLine;

				while ((readLine = br.readLine()) != null) {
					// readLine strips line breaks, so a multi-line body comes back joined with no
					// separators.
					response.append(readLine);
				}
				// response is never null here, so this check only rejects a body that reads as
				// empty.
				if (response == null || "".equals(response.toString())) {
					throw new IllegalArgumentException("接口响应null或Empty!");
				}
				return response.toString();
			} else {
				throw new IllegalArgumentException(postMethod.getResponseBodyAsString());
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e.fillInStackTrace());
		}

	}
}
