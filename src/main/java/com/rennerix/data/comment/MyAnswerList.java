/*
 * Parses the "myAnswerList" array of a JSON response into answer summaries added to this list.
 * Parsing stops at the first item whose own check fails; the items before it stay in the list and
 * check returns false. A missing array also makes check return false.
 */
package com.rennerix.data.comment;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.generated.AnswerSummary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAnswerList extends ArrayList implements ResponseCheck {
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
      JSONArray answers = rsp.getJSONArray("myAnswerList");
      for (int i = 0; i < answers.length(); ++i) {
        JSONObject child = (JSONObject) answers.get(i);
        AnswerSummary answer = new AnswerSummary();
        ok = answer.check(child);
        if (!ok) {
          break;
        }
        add(answer);
      }
      // The time goes into a static field, so it is shared by every instance of this class.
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
