package com.rennerix.data.generated;

/**
 * Column properties of entity Topic.
 */
public class TopicDao$Properties {
    /**
     * Entries follow createTable order. Index 0 is the 'topicId' key column, and index 5 is
     * 'QUESTION_PAGES'.
     */
    public final static a.a.a.f id = new a.a.a.f(0, Long.class, "id", true, "topicId");
    public final static a.a.a.f topicName = new a.a.a.f(1, String.class, "topicName", false, "TOPIC_NAME");
    public final static a.a.a.f followedNum = new a.a.a.f(2, Integer.class, "followedNum", false, "FOLLOWED_NUM");
    public final static a.a.a.f followedFlag = new a.a.a.f(3, Integer.class, "followedFlag", false, "FOLLOWED_FLAG");
    public final static a.a.a.f sequence = new a.a.a.f(4, Integer.class, "sequence", false, "SEQUENCE");
    public final static a.a.a.f questionPages = new a.a.a.f(5, Integer.class, "questionPages", false, "QUESTION_PAGES");
}
