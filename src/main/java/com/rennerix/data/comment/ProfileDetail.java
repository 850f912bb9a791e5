package com.rennerix.data.comment;

import com.rennerix.data.generated.Topic;

import java.util.List;

import org.json.JSONObject;

public class ProfileDetail extends TimedResponse {
  Topic profile;
  List answers;
  QuestionList news;

  public final Topic getProfile() {
    return profile;
  }

  public final void setNews(QuestionList news) {
    this.news = news;
  }

  public final void setProfile(Topic p) {
    this.profile = p;
  }

  public final void setAnswers(List answers) {
    this.answers = answers;
  }

  /**
   * The same object feeds both parsers, so the response must hold the profile fields and a
   * "questionList" array.
   */
  @Override
  public final boolean check(JSONObject rsp) {
    Topic tmp = new Topic();
    if (!tmp.check(rsp)) {
      return false;
    }
    // Profile is replaced before the question list is parsed. A failure there returns false with
    // the new profile kept.
    profile = tmp;

    // A fresh list, so earlier news entries are not accumulated.
    QuestionList questions = new QuestionList();
    if (!questions.check(rsp)) {
      return false;
    }
    news = questions;

    markLoaded();
    return true;
  }

  public final List getAnswers() {
    return answers;
  }

  public final QuestionList getNews() {
    return news;
  }
}
