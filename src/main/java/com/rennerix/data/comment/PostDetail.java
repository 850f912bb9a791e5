/*
 * Parses a JSON response into one answer and its list of images, and tags each image with the
 * answer's id. Each field is replaced only when its own step succeeds, and markLoaded runs only
 * when the whole response has parsed.
 */
package com.rennerix.data.comment;

import com.rennerix.data.generated.Answer;
import com.rennerix.data.generated.AnswerImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostDetail extends TimedResponse {
  private Answer answer;
  private List images;

  public final Answer getAnswer() {
    return answer;
  }

  public final void setAnswer(Answer answer) {
    this.answer = answer;
  }

  public final void setImages(List images) {
    this.images = images;
  }

  @Override
  public final boolean check(JSONObject rsp) {
    try {
      Answer tmp = new Answer();
      // The answer is parsed from the top-level object itself, not from a nested key.
      if (!tmp.check(rsp)) {
        return false;
      }
      answer = tmp;

      List imgs = new ArrayList();
      // imageList is required here. Without it a JSONException makes check return false, and
      // answer has already been replaced by then.
      JSONArray nested = rsp.getJSONArray("imageList");
      for (int i = 0; i < nested.length(); ++i) {
        JSONObject child = (JSONObject) nested.get(i);
        AnswerImage img = new AnswerImage();
        if (!img.check(child)) {
          return false;
        }
        img.setAnswerId(tmp.getAnswerId());
        imgs.add(img);
      }
      images = imgs;

      markLoaded();
    } catch (JSONException e) {
      return false;
    }
    return true;
  }

  public final List getImages() {
    return images;
  }
}
