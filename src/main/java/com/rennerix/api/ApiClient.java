/*
 * Sends a parameter map to one base URL over HTTP and turns the reply into an ApiResponse. Callers
 * start from baseParams, add their own fields, and call signParams once every field is in, because
 * the signature covers only the entries present when it runs. request then builds a GET or POST
 * through buildRequest, runs it with fixed timeouts, unwraps gzip, reads the body as UTF-8 JSON
 * and passes it to the response's check. request catches exceptions and turns them into error
 * codes on the response. All but the catch-all case are also passed to the optional listener.
 */
package com.rennerix.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidObjectException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.util.DeviceIds;

public class ApiClient {
	/**
	 * Every request goes to this single URL; the no-argument constructor leaves it null, so it
	 * must be assigned before request is called.
	 */
	protected String baseUrl;
	/**
	 * Optional; when null, failures are only recorded on the returned response.
	 */
	protected ErrorListener listener;

	protected ApiClient() {
	}

	public ApiClient(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * If DeviceIds.init has not run, getUuid throws before openuuid is stored. The exception is
	 * swallowed, so the map comes back with the four fixed fields but without openuuid and method.
	 */
	protected static HashMap baseParams(String method) {

		HashMap map = new HashMap();
		try {
			map.put("appKey", "android_user");
			map.put("v", "1.0");
			map.put("appVersion", "V0.5.0.0");
			map.put("format", "json");
			map.put("openuuid", DeviceIds.getUuid());
			map.put("method", method);
		} catch (InvalidObjectException e) {
		}
		return map;
	}

	private static HttpUriRequest buildRequest(String url, Map params,
			HttpMethod method) {
		HttpUriRequest request = null;
		// POST sends each entry as a UTF-8 URL-encoded form field and asks for a gzip or deflate
		// reply. A null value is sent as an empty string.
		if (method.equals(HttpMethod.POST)) {
			List pairList = new ArrayList();
			if (params != null) {
				for (Iterator iterator = params.keySet().iterator(); iterator
						.hasNext();) {
					String key = (String) iterator.next();
					if (params.get(key) == null) {
						pairList.add(new BasicNameValuePair(key, ""));
					} else {
						pairList.add(new BasicNameValuePair(key,
								(String) params.get(key)));
					}
				}
			}
			try {
				HttpEntity formEntity = new UrlEncodedFormEntity(pairList,
						HTTP.UTF_8);
				request = new HttpPost(url);
				HttpPost pr = (HttpPost) request;
				pr.addHeader("charset", HTTP.UTF_8);
				pr.addHeader("accept-encoding", "gzip,deflate");
				pr.setEntity(formEntity);
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		} else {
			try {
				String tmpUrl = url;
				if (!url.contains("?")) {
					tmpUrl += "?";
				}
				if (params != null) {
					for (Iterator iterator = params.keySet().iterator(); iterator
							.hasNext();) {
						String key = (String) iterator.next();
						tmpUrl = tmpUrl
								+ "&"
								+ key
								+ "="
								+ URLEncoder.encode((String) params.get(key),
										"UTF-8");
					}
				}
				request = new HttpGet(tmpUrl);
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		return request;
	}

	/**
	 * The key is sorted in with the other entries, so keys added after this call are not covered
	 * by the signature.
	 */
	protected static void signParams(HashMap params) {
		params.put("sign", DeviceIds.sign(params, "YOUR_APP_SECRET"));
	}

	protected final ApiResponse request(Class c, Map params, HttpMethod method) {
		ApiResponse response = new ApiResponse(c);
		HttpClient httpclient = null;
		BufferedReader in = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// The connection must open within 30 seconds, and a read may wait up to 60 seconds
			// between packets.
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			httpclient = new DefaultHttpClient(httpParameters);
			for (Iterator iterator = params.keySet().iterator(); iterator
					.hasNext();) {
				String key = (String) iterator.next();
				new StringBuilder("name:").append(key).append("/").append(
						"value:").append((String) params.get(key));
			}
			HttpResponse res = httpclient.execute(buildRequest(baseUrl, params,
					method));
			// Any status other than 200 is reported as a host connection failure on baseUrl, and
			// the body is ignored.
			if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream instream = res.getEntity().getContent();
				Header contentEncoding = res.getEntity().getContentEncoding();
				// Only a Content-Encoding that contains "gzip" is unwrapped; any other body is
				// read as-is.
				if ((contentEncoding != null)
						&& (contentEncoding.getValue().contains("gzip"))) {
					instream = new GZIPInputStream(instream);
				}
				in = new BufferedReader(new InputStreamReader(instream, "UTF-8"));

				StringBuilder buffer = new StringBuilder();
				String line;
				// readLine drops line breaks, so the body is joined into one string before it is
				// parsed as JSON.
				while ((line = in.readLine()) != null) {
					buffer.append(line);
				}
				String result = buffer.toString();
				JSONObject json = new JSONObject(result);
				response.check(json);
			} else {
				HttpHostConnectException error = new HttpHostConnectException(
						new HttpHost(baseUrl), new ConnectException("网络不给力，稍后再试"));
				if (listener != null) {
					listener.onError(error);
				}
				response.setError(error);
			}
		} catch (JSONException e) {
			response.setError("远程服务器维护中", -2);
			if (listener != null) {
				listener.onError(e);
			}
		} catch (ClientProtocolException e) {
			response.setError("网络不给力，稍后再试", -3);
			if (listener != null) {
				listener.onError(e);
			}

		} catch (IOException e) {
			response.setError("网络不给力，稍后再试", -4);
			if (listener != null) {
				listener.onError(e);
			}
		} catch (Exception e) {
			// The catch-all case sets code -5 without calling the listener.
			response.setError("网络不给力，稍后再试", -5);
		} finally {
			// The reader exists only when a 200 body was opened; closing it also closes the entity
			// stream, including the gzip wrapper.
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {

				}
		}

		return response;
	}
}
