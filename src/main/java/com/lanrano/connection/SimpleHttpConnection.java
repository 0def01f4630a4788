/*
 * Performs one HTTP request per execute call against a fixed URL, sending the form-encoded
 * parameters as a UTF-8 body when postParams is non-null. execute and executeBytes read the whole
 * response as text or bytes and disconnect before returning. executeStream instead returns the
 * open body stream and keeps the connection in tmpConn, so getResponseCode, getContentType and
 * getContentLen can query it until disconnect is called. Any IOException gives a null result.
 * Redirects are followed, but a response that ends on another host also gives null, and execute
 * and executeBytes then record that final URL in redirectURL.
 */
package com.lanrano.connection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SimpleHttpConnection {
	private final URL url;
	private final SimpleHttpParams postParams;
	private int connectionTimeout;
	private int readTimeout;
	private boolean useCache;
	/**
	 * Live connection from the last successful executeStream; null before any stream call and
	 * after disconnect.
	 */
	private HttpURLConnection tmpConn;
	/**
	 * Final URL of the last text or byte request that was redirected to a different host; left
	 * unchanged otherwise.
	 */
	private URL redirectURL;
	
	public SimpleHttpConnection(URL url, SimpleHttpParams postParams) {
		this.url = url;		
		this.postParams = postParams;
		
		// readTimeout stays 0, which HttpURLConnection treats as no read timeout, while connecting
		// gives up after 25 seconds.
		setKeepAlive(false);
		setConnectionTimeout(25000);
	}
	
	public URL getRedirectURL() {
		return redirectURL;
	}
	
	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}
	
	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}
	
	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
	
	public void setKeepAlive(boolean keepAlive) {
		// Sets a JVM-wide system property, so it affects every HttpURLConnection in the process,
		// not just this object.
		System.setProperty("http.keepAlive", (keepAlive ? "true" : "false"));
	}
	private void prepareConnection(final HttpURLConnection conn) throws IOException {
		conn.setUseCaches(useCache);
		conn.setConnectTimeout(connectionTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setInstanceFollowRedirects(true);
		conn.setAllowUserInteraction(false);
		conn.setDoInput(true);
		
		if (postParams != null) {
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// With doOutput set, getOutputStream switches HttpURLConnection from GET to POST, and
			// the body must be written before getInputStream sends the request.
			conn.setDoOutput(true);
			byte[] data = postParams.getEncodedParams().getBytes("UTF-8");
			OutputStream os = conn.getOutputStream();
			os.write(data);
			os.close();
		}
	}
	
	public String execute() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection)url.openConnection();
			prepareConnection(conn);
			InputStream is = conn.getInputStream();
			// getURL reflects any followed redirects, so comparing hosts detects a redirect to
			// another server; the body is then discarded.
			if (url.getHost().equals(conn.getURL().getHost())) {
				InputStreamReader isr = new InputStreamReader(is, "UTF-8");
				String result = slurp(isr);
				isr.close();
				return result;
			} else {
				is.close();
				redirectURL = conn.getURL();
				return null;
			}
		} catch (IOException ex) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}		
	}

	public byte[] executeBytes() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection)url.openConnection();
			prepareConnection(conn);
			InputStream is = conn.getInputStream();
			if (url.getHost().equals(conn.getURL().getHost())) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int readed = 0;
				for (;;) {
					// A zero-byte read is skipped; only -1 ends the loop.
					readed = is.read(buffer, 0, 1024);
					if (readed == -1) {
						break;
					} else if (readed > 0) {
						baos.write(buffer, 0, readed);
					}
				}
				return baos.toByteArray();
			} else {
				is.close();
				redirectURL = conn.getURL();
				return null;
			}
		} catch (IOException ex) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}		
	}
	
	public void disconnect() {
		if (tmpConn != null) {
			tmpConn.disconnect();
			tmpConn = null;
		}
	}

	public InputStream executeStream() {
		return executeStream(null, true);
	}
	
	public int getResponseCode() {
		if (tmpConn != null) {
			try {
				// Returns 0 when no stream connection is held or when the code cannot be read.
				return tmpConn.getResponseCode();
			} catch (Exception err) {}
		}
		return 0;
	}
	
	public String getContentType() {
		if (tmpConn != null) {
			return tmpConn.getContentType();
		}
		return null;
	}
	
	public int getContentLen() {
		if (tmpConn != null) {
			// getContentLength gives -1 when the server sends no length.
			return tmpConn.getContentLength();
		}
		return 0;
	}	
	
	public InputStream executeStream(HashMap<String, String> headers, boolean checkRedirect) {
		HttpURLConnection conn = null;		
		try {
			conn = (HttpURLConnection)url.openConnection();
			prepareConnection(conn);
			setHeaders(conn, headers);
			InputStream is = conn.getInputStream();
			// With checkRedirect false, the stream is returned whatever host the redirects ended
			// on; the caller owns it and must later call disconnect.
			if (!checkRedirect || url.getHost().equals(conn.getURL().getHost())) {
				tmpConn = conn;
				return is;
			} else {
				is.close();
				conn.disconnect();
				return null;
			}
		} catch (IOException ex) {
			if (conn != null) {
				conn.disconnect();
			}
			return null;
		}		
	}
	
	private void setHeaders(HttpURLConnection conn, HashMap<String, String> headers) {
		if (headers == null) {
			return;
		}
		Iterator<Map.Entry<String, String>> iter = headers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			conn.setRequestProperty(entry.getKey(), entry.getValue());
		}
	}	
	
	private String slurp(final InputStreamReader is) throws IOException {
		final char[] buffer = new char[4096];
		final StringBuilder out = new StringBuilder();
		for (;;) {
			// Reads up to 4096 chars per call and stops only at -1.
			int read = is.read(buffer, 0, buffer.length);
			if (read < 0) {
				break;
			} else {
				out.append(buffer, 0, read);
			}
		}
		return out.toString();
	}

}
