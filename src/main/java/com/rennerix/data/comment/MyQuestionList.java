/*
 * Parses the "myQuestionList" array into question summaries added to this list, stopping at the
 * first item that fails its own check. check does not fill count or unread: count changes only
 * through setCount, and clearUnread resets unread to zero.
 */
package com.rennerix.data.comment;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.generated.QuestionSummary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQuestionList extends ArrayList implements ResponseCheck {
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
      // A missing key throws JSONException, so check returns false and the list is left unchanged.
      JSONArray questions = rsp.getJSONArray("myQuestionList");
      for (int i = 0; i < questions.length(); ++i) {
        JSONObject child = (JSONObject) questions.get(i);
        QuestionSummary question = new QuestionSummary();
        ok = question.check(child);
        if (!ok) {
          break;
        }
        add(question);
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
