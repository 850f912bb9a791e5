/*
 * Parses the "myFollowQuestionList" array of a JSON response into followed-question entries added
 * to this list. Items are parsed in order and the loop stops at the first one whose check fails.
 * In that case check returns false, and the earlier items are already added.
 */
package com.rennerix.data.comment;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.generated.QuestionFollow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFollowQuestionList extends ArrayList implements ResponseCheck {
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
      JSONArray questions = rsp.getJSONArray("myFollowQuestionList");
      for (int i = 0; i < questions.length(); ++i) {
        JSONObject child = (JSONObject) questions.get(i);
        QuestionFollow question = new QuestionFollow();
        ok = question.check(child);
        if (!ok) {
          break;
        }
        add(question);
      }
      // This runs even when the loop stopped early, because only a JSONException skips this line.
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
