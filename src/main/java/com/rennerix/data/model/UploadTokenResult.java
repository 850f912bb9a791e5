/*
 * Parses "uptoken" into uploadToken and appends every string in the "keys" array to keys; if
 * either key is missing, check returns false.
 */
package com.rennerix.data.model;

import java.util.ArrayList;
import java.util.List;

import com.rennerix.api.ResponseCheck;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadTokenResult implements ResponseCheck
{
	protected String uploadToken;
	
	/**
	 * Created once per object and only appended to, so a second check adds to the first call's
	 * keys; getKeys hands out this live list.
	 */
	protected List<String> keys = new ArrayList<String>();
	
	public String getUploadToken()
	{
		return uploadToken;
	}
	
	public List<String> getKeys()
	{
		return keys;
	}
	
	@Override
	public boolean check(JSONObject json)
	{
		boolean valid = true;
		try {
			this.uploadToken = json.getString("uptoken");
			JSONArray keyListJson = json.getJSONArray("keys");
			if (keyListJson != null)
			{
				for (int i = 0; i < keyListJson.length(); i++)
				{	
					String key = keyListJson.getString(i);
					keys.add(key);
				}
			}
		} catch (JSONException e) {
			valid = false;
		}
		
		return valid;
	}
}
