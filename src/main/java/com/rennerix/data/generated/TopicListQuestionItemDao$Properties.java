package com.rennerix.data.generated;

/**
 * Column properties of entity TopicListQuestionItem.
 */
public class TopicListQuestionItemDao$Properties {
    /**
     * Indices and names follow createTable. Index 3 is 'TOPIC_ID', read from cursor column 3.
     */
    public final static a.a.a.f id = new a.a.a.f(0, Long.class, "id", true, "_id");
    public final static a.a.a.f questionId = new a.a.a.f(1, Long.class, "questionId", false, "QUESTION_ID");
    public final static a.a.a.f questionTopic = new a.a.a.f(2, String.class, "questionTopic", false, "QUESTION_TOPIC");
    public final static a.a.a.f topicId = new a.a.a.f(3, Long.class, "topicId", false, "TOPIC_ID");
    public final static a.a.a.f sequence = new a.a.a.f(4, Integer.class, "sequence", false, "SEQUENCE");
}
