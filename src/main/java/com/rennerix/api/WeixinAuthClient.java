/*
 * Exchanges a Weixin OAuth authorization code for a token, fetches the user's profile, and keeps
 * the social user both in AppDataStore and in memory. fetchAccessToken and fetchUserInfo each pass
 * a URL to executeRequest, which builds the request with buildRequest, reads and parses the body,
 * and returns a WeixinResponse whose typed result getResult builds later. currentUser is the
 * shared state: reloadUser fills it from the store, saveUser replaces both, and clearUser empties
 * both. hasRecentUser reads only the field, so it stays false until reloadUser or saveUser has
 * run.
 */
package com.rennerix.api;

import android.content.Context;

import com.rennerix.data.AppDataStore;
import com.rennerix.data.generated.WechatUser;
import com.rennerix.data.model.WeixinToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public final class WeixinAuthClient implements Store
{
	private Context context;
	private AppDataStore dataStore;
	/**
	 * In-memory copy of the stored user; null until reloadUser or saveUser runs, and null again
	 * after clearUser.
	 */
	private WechatUser currentUser;
	
	public WeixinAuthClient(Context context, AppDataStore dataStore)
	{
		this.context = context;
		this.dataStore = dataStore;
	}
	
	/**
	 * Runs one blocking request and never throws. Every outcome goes into the returned
	 * WeixinResponse as parsed JSON, an exception, or a message with a negative code: -2 unparseable
	 * JSON, -3 protocol, -4 I/O, -5 anything else.
	 */
	private static WeixinResponse executeRequest(Class resultClass, String url, HttpMethod method)
	{
		BufferedReader br = null;
		// Created before the try so that every catch branch records into the object that is
		// returned.
		WeixinResponse apiResponse = new WeixinResponse(resultClass);
		try
		{	
			HttpClient client = new DefaultHttpClient();
			HttpUriRequest request = buildRequest(url, method);
			HttpResponse response = client.execute(request);
			
			// Any status other than 200 skips the body, so json stays null and isSuccess turns
			// false through the recorded exception.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream is = null;
				is = response.getEntity().getContent(); 	
				// decompress the body when the server sent it gzip-encoded
				Header contentEncoding = response.getEntity().getContentEncoding();
				// A body that is not valid gzip makes the stream throw an IOException, which ends
				// in the -4 branch.
				if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
					is = new GZIPInputStream(is);
				}
				br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				StringBuilder sb = new StringBuilder();
				// readLine drops line breaks, and valid JSON has none inside strings, so joining
				// the lines without separators keeps it parseable.
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					line = br.readLine();
				}
				String strJSON = sb.toString();
				JSONObject json = new JSONObject(strJSON);
				// check only stores the object, so a reply carrying an error "errcode" still lands
				// here and is judged later by isSuccess.
				apiResponse.check(json);
			} else {
				apiResponse.setException(new HttpHostConnectException(new HttpHost(url), new ConnectException("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u7a0d\u540e\u518d\u8bd5")));
			}
		}
		catch(JSONException ex)
		{
			apiResponse.setError("\u8fdc\u7a0b\u670d\u52a1\u5668\u7ef4\u62a4\u4e2d", -2);
			ex.getMessage();
		}
		catch(ClientProtocolException ex){
			// ClientProtocolException extends IOException, so this catch must come before the
			// IOException one, or code -3 could never be set.
			apiResponse.setError("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u7a0d\u540e\u518d\u8bd5", -3);
			ex.getMessage();
		}
		catch(IOException ex) {
			apiResponse.setError("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u7a0d\u540e\u518d\u8bd5", -4);
			ex.getMessage();
		}
		catch(Exception ex) {
			apiResponse.setError("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u7a0d\u540e\u518d\u8bd5", -5);
			ex.getMessage();
		} 
		finally 
		{
			// br is null when the status was not 200 or when the failure came before the reader
			// was built; close errors are ignored because the result is already recorded.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
		
		return apiResponse;
	}

	private static HttpUriRequest buildRequest(String url, HttpMethod method)
	{
		HttpUriRequest request = null;

		// A null method throws a NullPointerException here, which executeRequest reports as -5.
		if (method.equals(HttpMethod.POST)) {
			UrlEncodedFormEntity entity = null;
			// no form parameters are added, so the entity is never attached
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			try {
				entity = new UrlEncodedFormEntity(postParams, "UTF-8");
				request = new HttpPost(url);
				request.addHeader("charset", "UTF-8");
				if (postParams.size() > 0) {
					((HttpPost) request).setEntity(entity);
				}
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		} else {
			String newUrl = url;
			
			if (!url.contains("?")) {
				newUrl += "?";
			}
			
			request = new HttpGet(newUrl);
		}
		return request;
	}
	
	@Override
	public WeixinResponse fetchAccessToken(String authorizationCode)
	{
		// The reply is typed as WeixinToken, which getResult builds from the parsed JSON.
		return executeRequest(WeixinToken.class, ServerAddress.resolve(String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", authorizationCode)), HttpMethod.GET);
	}
	
	@Override
	public WeixinResponse fetchUserInfo(String accessToken, String openId)
	{
		return executeRequest(WechatUser.class, ServerAddress.resolve(String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId)), HttpMethod.GET);
	}

	@Override
	public void reloadUser() 
	{
		currentUser = dataStore.findWechatUser();
	}
	
	@Override
	public void saveUser(WechatUser user) 
	{
		// Stored rows are cleared before the write, and the field is updated afterwards, so it
		// matches what was just written.
		dataStore.clearWechatUsers();
		dataStore.saveWechatUser(user);
		this.currentUser = user;
	}
	
	@Override
	public boolean hasRecentUser() 
	{
		return currentUser != null ? currentUser.isRegisteredRecently() : false;
	}

	/**
	 * After this, hasRecentUser returns false until a user is saved or reloaded.
	 */
	@Override
	public void clearUser() {
		dataStore.clearWechatUsers();
		currentUser = null;
	}
}
