/*
 * Parses the "newsList" array into news actions added to this list, and reads an optional integer
 * newFlag from the same response. newFlag is read after the loop, so it is still taken when an
 * item fails. getNewFlag returns it boxed as an Integer.
 */
package com.rennerix.data.comment;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.generated.NewsAction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsList extends ArrayList implements ResponseCheck {
  private static long lastFetched;
  private int page;
  private int count;
  private int newFlag;

  public final int getCount() {
    return count;
  }

  public final void setCount(int count) {
    this.count = count;
  }

  @Override
  public final boolean check(JSONObject rsp) {
    boolean ok = true;
    try {
      JSONArray news = rsp.getJSONArray("newsList");
      for (int i = 0; i < news.length(); ++i) {
        JSONObject child = (JSONObject) news.get(i);
        NewsAction item = new NewsAction();
        ok = item.check(child);
        if (!ok) {
          break;
        }
        add(item);
      }
      // When the key is absent, newFlag keeps its previous value, which is 0 for a fresh instance.
      if (rsp.has("newFlag")) {
        newFlag = rsp.getInt("newFlag");
      }
      lastFetched = System.currentTimeMillis();
    } catch (JSONException e) {
      return false;
    }
    return ok;
  }

  public final int getPage() {
    return page;
  }

  public final void setPage(int page) {
    this.page = page;
  }

  public final Integer getNewFlag() {
    return newFlag;
  }
}
