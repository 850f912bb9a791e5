package com.rennerix.data.generated;

/** 
 * QUESTION_TOPIC 表各列的属性。
*/
public class QuestionTopicDao$Properties {
     /**
      * Leading numbers match QUESTION_TOPIC column indices. id, the only entry marked true, maps
      * to the AUTOINCREMENT column _id. Keep this list in step with createTable.
      */
     public final static a.a.a.f id = new a.a.a.f(0, Long.class, "id", true, "_id");
     public final static a.a.a.f topicId = new a.a.a.f(1, Long.class, "topicId", false, "TOPIC_ID");
     public final static a.a.a.f topicName = new a.a.a.f(2, String.class, "topicName", false, "TOPIC_NAME");
     public final static a.a.a.f followedNum = new a.a.a.f(3, Integer.class, "followedNum", false, "FOLLOWED_NUM");
     public final static a.a.a.f questionId = new a.a.a.f(4, Long.class, "questionId", false, "QUESTION_ID");
     public final static a.a.a.f sequence = new a.a.a.f(5, Integer.class, "sequence", false, "SEQUENCE");
};
