/*
 * Parses the "myFollowTopicList" array into followed-topic entries added to this list. Repeated
 * calls keep adding to the same list rather than replacing it.
 */
package com.rennerix.data.comment;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.generated.TopicFollow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFollowTopicList extends ArrayList implements ResponseCheck {
  private static long lastFetched;
  private int unread;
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
      // If the response lacks this key, a JSONException is thrown and check returns false with
      // nothing added.
      JSONArray topics = rsp.getJSONArray("myFollowTopicList");
      for (int i = 0; i < topics.length(); ++i) {
        JSONObject child = (JSONObject) topics.get(i);
        TopicFollow topic = new TopicFollow();
        // Each entry parses itself. A false result ends the loop before that entry is added.
        ok = topic.check(child);
        if (!ok) {
          break;
        }
        add(topic);
      }
      lastFetched = System.currentTimeMillis();
    } catch (JSONException e) {
      return false;
    }
    return ok;
  }

  public final int getUnread() {
    return unread;
  }

  public final void clearUnread() {
    unread = 0;
  }
}
