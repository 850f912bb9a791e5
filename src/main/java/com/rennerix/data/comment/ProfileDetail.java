/*
 * Parses one JSON response into a topic and the question list that comes with it, both read from
 * the same top-level object. topic is set before the questions are parsed. So if the question list
 * fails, check returns false with topic already replaced and questions unchanged.
 */
package com.rennerix.data.comment;

import com.rennerix.data.generated.Topic;

import java.util.List;

import org.json.JSONObject;

public class ProfileDetail extends TimedResponse {
  Topic topic;
  List listItems;
  QuestionList questions;

  public final Topic getTopic() {
    return topic;
  }

  public final void setQuestions(QuestionList questions) {
    this.questions = questions;
  }

  public final void setTopic(Topic topic) {
    this.topic = topic;
  }

  public final void setListItems(List listItems) {
    this.listItems = listItems;
  }

  @Override
  public final boolean check(JSONObject rsp) {
    Topic tmp = new Topic();
    if (!tmp.check(rsp)) {
      return false;
    }
    topic = tmp;

    // A fresh list, so earlier question entries are not accumulated.
    QuestionList parsed = new QuestionList();
    if (!parsed.check(rsp)) {
      return false;
    }
    questions = parsed;

    // This line is reached only when both parts have parsed.
    markLoaded();
    return true;
  }

  public final List getListItems() {
    return listItems;
  }

  public final QuestionList getQuestions() {
    return questions;
  }
}
