/*
 * Reads a required status flag and message, plus an optional key, from a JSON response. check
 * returns false if flag or msg is missing.
 */
package com.rennerix.data.model;

import com.rennerix.api.ResponseCheck;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResult implements ResponseCheck {
  private int flag;
  private String msg;
  private String key;

  public final String getKey() {
    return key;
  }

  @Override
  public final boolean check(JSONObject rsp) {
    try {
      flag = rsp.getInt("flag");
      msg = rsp.getString("msg");
      if (rsp.has("key")) {
        key = rsp.getString("key");
      }
    } catch (JSONException e) {
      return false;
    }
    return true;
  }
}
