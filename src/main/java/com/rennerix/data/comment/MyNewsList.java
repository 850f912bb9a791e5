/*
 * Parses the "myNewsResponseList" array of a JSON response into news items added to this list.
 * check returns true only when the array exists and every item parses. At the first failing item
 * the loop stops, and the items before it are kept.
 */
package com.rennerix.data.comment;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.generated.NewsItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNewsList extends ArrayList implements ResponseCheck {
  private static long lastFetched;
  private int page;
  private int count;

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
      JSONArray news = rsp.getJSONArray("myNewsResponseList");
      for (int i = 0; i < news.length(); ++i) {
        JSONObject child = (JSONObject) news.get(i);
        NewsItem item = new NewsItem();
        ok = item.check(child);
        if (!ok) {
          break;
        }
        add(item);
      }
      // This static timestamp is shared, and it is updated by any instance whose parse reaches
      // this line.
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
}
