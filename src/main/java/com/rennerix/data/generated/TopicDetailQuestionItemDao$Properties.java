package com.rennerix.data.generated;

/**
 * Column properties of entity TopicDetailQuestionItem.
 */
public class TopicDetailQuestionItemDao$Properties {
    /**
     * Indices 0 to 7 and column names follow createTable. topicId is index 6, cursor column 6,
     * bind position 7.
     */
    public final static a.a.a.f id = new a.a.a.f(0, Long.class, "id", true, "_id");
    public final static a.a.a.f questionId = new a.a.a.f(1, Long.class, "questionId", false, "QUESTION_ID");
    public final static a.a.a.f questionTopic = new a.a.a.f(2, String.class, "questionTopic", false, "QUESTION_TOPIC");
    public final static a.a.a.f answerSupportNum = new a.a.a.f(3, Integer.class, "answerSupportNum", false, "ANSWER_SUPPORT_NUM");
    public final static a.a.a.f answerId = new a.a.a.f(4, Long.class, "answerId", false, "ANSWER_ID");
    public final static a.a.a.f answerContent = new a.a.a.f(5, String.class, "answerContent", false, "ANSWER_CONTENT");
    public final static a.a.a.f topicId = new a.a.a.f(6, Long.class, "topicId", false, "TOPIC_ID");
    public final static a.a.a.f sequence = new a.a.a.f(7, Integer.class, "sequence", false, "SEQUENCE");
}
