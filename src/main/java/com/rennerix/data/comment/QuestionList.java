/*
 * Parses the "questionList" array of a JSON response into question items added to this list.
 * ProfileDetail uses a fresh instance of it to read the questions that come with a topic.
 */
package com.rennerix.data.comment;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.generated.TopicDetailQuestionItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionList extends ArrayList implements ResponseCheck {
  private static long lastFetched;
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
      // This key is required. If it is missing, a JSONException makes check return false before
      // anything is added.
      JSONArray questions = rsp.getJSONArray("questionList");
      for (int i = 0; i < questions.length(); ++i) {
        JSONObject child = (JSONObject) questions.get(i);
        TopicDetailQuestionItem question = new TopicDetailQuestionItem();
        // The first item that fails its check ends the loop, and its result becomes the result of
        // check.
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
}
