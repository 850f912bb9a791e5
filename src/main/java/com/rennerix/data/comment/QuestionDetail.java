/*
 * Parses a question-detail JSON response into the question itself plus three lists: images,
 * answers and topics. Each list is built fresh, and every parsed entry is given the question's id.
 * imageList, answerList and topicList may each be absent, which leaves that list empty. If any
 * entry fails its own check, the method returns false at once, and fields assigned earlier keep
 * their new values. markLoaded runs only if everything parsed.
 */
package com.rennerix.data.comment;

import com.rennerix.data.generated.AnswerAuthor;
import com.rennerix.data.generated.ImageInfo;
import com.rennerix.data.generated.TopicInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionDetail extends TimedResponse {
  /**
   * The type is fully qualified because this class has the same simple name, QuestionDetail.
   */
  private com.rennerix.data.generated.QuestionDetail question;
  private List images;
  private List topics;
  private List answers;

  public final com.rennerix.data.generated.QuestionDetail getQuestion() {
    return question;
  }

  public final void setQuestion(com.rennerix.data.generated.QuestionDetail question) {
    this.question = question;
  }

  public final void setImages(List images) {
    this.images = images;
  }

  @Override
  public final boolean check(JSONObject data) {
    try {
      com.rennerix.data.generated.QuestionDetail q = new com.rennerix.data.generated.QuestionDetail();
      // The question is parsed from the top-level object, and its id is then copied onto every
      // nested entry.
      if (!q.check(data)) {
        return false;
      }
      this.question = q;

      List imgs = new ArrayList();
      // An absent key is not an error: the list stays empty but still replaces the previous
      // images.
      if (data.has("imageList")) {
        JSONArray images = data.getJSONArray("imageList");
        for (int i = 0; i < images.length(); ++i) {
          JSONObject child = (JSONObject) images.get(i);
          ImageInfo img = new ImageInfo();
          if (!img.check(child)) {
            return false;
          }
          img.setQuestionId(q.getQuestionId());
          imgs.add(img);
        }
      }
      this.images = imgs;

      List ans = new ArrayList();
      if (data.has("answerList")) {
        JSONArray answers = data.getJSONArray("answerList");
        for (int i = 0; i < answers.length(); ++i) {
          JSONObject child = (JSONObject) answers.get(i);
          AnswerAuthor answer = new AnswerAuthor();
          if (!answer.check(child)) {
            // Returning here leaves question and images already replaced, while answers keeps its
            // previous value.
            return false;
          }
          answer.setQuestionId(q.getQuestionId());
          ans.add(answer);
        }
      }
      this.answers = ans;

      List topics = new ArrayList();
      if (data.has("topicList")) {
        JSONArray topicArray = data.getJSONArray("topicList");
        for (int i = 0; i < topicArray.length(); ++i) {
          JSONObject child = (JSONObject) topicArray.get(i);
          TopicInfo topic = new TopicInfo();
          if (!topic.check(child)) {
            return false;
          }
          topic.setQuestionId(q.getQuestionId());
          topics.add(topic);
        }
      }
      this.topics = topics;

      markLoaded();
    } catch (JSONException e) {
      return false;
    }
    return true;
  }

  public final List getImages() {
    return images;
  }


  public final void setTopics(List topics) {
    this.topics = topics;
  }

  public final void setAnswers(List answers) {
    this.answers = answers;
  }

  public final List getTopics() {
    return topics;
  }

  public final List getAnswers() {
    return answers;
  }
}
