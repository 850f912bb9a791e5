/*
 * Parses the "myFollowResponseList" array into feed groups added to this list. It also records
 * when a parse last ran, in a static field shared by all instances. minutesSinceFetch reads that
 * shared time, so it measures from the latest check on any instance.
 */
package com.rennerix.data.comment;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.generated.TypedAnswerFeed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFollowList extends ArrayList implements ResponseCheck {
  private static long lastFetched;
  private int page;
  private int count;

  public static int minutesSinceFetch() {
    long delta = System.currentTimeMillis() - lastFetched;
    // The result is whole minutes, truncated: a delta of 150000 ms gives 150000/60/1000 = 2.
    // Before any fetch lastFetched is 0, so the result is the current epoch time in minutes.
    return (int) (delta / 60 / 1000);
  }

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
      JSONArray groups = rsp.getJSONArray("myFollowResponseList");
      for (int i = 0; i < groups.length(); ++i) {
        JSONObject child = (JSONObject) groups.get(i);
        TypedAnswerFeed group = new TypedAnswerFeed();
        ok = group.check(child);
        if (!ok) {
          break;
        }
        add(group);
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
}
