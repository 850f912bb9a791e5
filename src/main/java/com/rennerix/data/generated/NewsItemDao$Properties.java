package com.rennerix.data.generated;

import java.util.Date;

/** 
 * NEWS_ITEM 表各列的属性。
*/
public class NewsItemDao$Properties {
     /**
      * Each leading number equals that column's index in createTable and in the cursor reads of
      * NewsItemDao. Only id carries true, and it maps to newId, the INTEGER PRIMARY KEY column. A
      * new column has to be appended here and in all three places, in step.
      */
     public final static a.a.a.f id = new a.a.a.f(0, Long.class, "id", true, "newId");
     public final static a.a.a.f memberId = new a.a.a.f(1, Long.class, "memberId", false, "MEMBER_ID");
     public final static a.a.a.f nickName = new a.a.a.f(2, String.class, "nickName", false, "NICK_NAME");
     public final static a.a.a.f actionType = new a.a.a.f(3, Short.class, "actionType", false, "ACTION_TYPE");
     public final static a.a.a.f questionId = new a.a.a.f(4, Long.class, "questionId", false, "QUESTION_ID");
     public final static a.a.a.f questionTopic = new a.a.a.f(5, String.class, "questionTopic", false, "QUESTION_TOPIC");
     public final static a.a.a.f answerId = new a.a.a.f(6, Long.class, "answerId", false, "ANSWER_ID");
     public final static a.a.a.f answerContent = new a.a.a.f(7, String.class, "answerContent", false, "ANSWER_CONTENT");
     public final static a.a.a.f supportNum = new a.a.a.f(8, Integer.class, "supportNum", false, "SUPPORT_NUM");
     public final static a.a.a.f createTime = new a.a.a.f(9, Date.class, "createTime", false, "CREATE_TIME");
     public final static a.a.a.f followedMark = new a.a.a.f(10, Short.class, "followedMark", false, "FOLLOWED_MARK");
     public final static a.a.a.f sequence = new a.a.a.f(11, Integer.class, "sequence", false, "SEQUENCE");
};
