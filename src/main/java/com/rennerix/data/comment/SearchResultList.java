/*
 * Parses the "searchResultList" array of a JSON response into question items added to this list.
 * check returns false when the array is missing or when an item fails its own check; in the second
 * case the items before it stay in the list.
 */
package com.rennerix.data.comment;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.model.QuestionItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultList extends ArrayList implements ResponseCheck {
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
      JSONArray results = rsp.getJSONArray("searchResultList");
      for (int i = 0; i < results.length(); ++i) {
        JSONObject child = (JSONObject) results.get(i);
        QuestionItem q = new QuestionItem();
        ok = q.check(child);
        if (!ok) {
          break;
        }
        add(q);
      }
      // This static field is shared across instances, and it is updated even when the loop stopped
      // on a failing item.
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
