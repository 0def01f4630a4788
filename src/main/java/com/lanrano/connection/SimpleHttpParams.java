package com.lanrano.connection;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of a form POST body, sent in the order given.
 */
public class SimpleHttpParams {
	private final LinkedHashMap<String, String> params;

	public SimpleHttpParams(Map<String, String> params) {
		this.params = new LinkedHashMap<String, String>(params);
	}

	/**
	 * The body as application/x-www-form-urlencoded: name=value pairs joined by '&', both encoded
	 * in UTF-8.
	 */
	public String getEncodedParams() throws UnsupportedEncodingException {
		final StringBuilder out = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (out.length() > 0) out.append('&');
			out.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		return out.toString();
	}
}
