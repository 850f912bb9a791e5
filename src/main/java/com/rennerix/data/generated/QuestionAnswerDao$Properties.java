package com.rennerix.data.generated;

import java.util.Date;

/** 
 * QUESTION_ANSWER 表各列的属性。
*/
public class QuestionAnswerDao$Properties {
     /**
      * Leading numbers match the column indices in QuestionAnswerDao. id is the only entry marked
      * true and maps to answerId, the INTEGER PRIMARY KEY column. Keep these entries in step with
      * createTable when columns change.
      */
     public final static a.a.a.f id = new a.a.a.f(0, Long.class, "id", true, "answerId");
     public final static a.a.a.f memberId = new a.a.a.f(1, Long.class, "memberId", false, "MEMBER_ID");
     public final static a.a.a.f nickName = new a.a.a.f(2, String.class, "nickName", false, "NICK_NAME");
     public final static a.a.a.f memberIntroduction = new a.a.a.f(3, String.class, "memberIntroduction", false, "MEMBER_INTRODUCTION");
     public final static a.a.a.f answerContent = new a.a.a.f(4, String.class, "answerContent", false, "ANSWER_CONTENT");
     public final static a.a.a.f supportNum = new a.a.a.f(5, Integer.class, "supportNum", false, "SUPPORT_NUM");
     public final static a.a.a.f createTime = new a.a.a.f(6, Date.class, "createTime", false, "CREATE_TIME");
     public final static a.a.a.f questionId = new a.a.a.f(7, Long.class, "questionId", false, "QUESTION_ID");
     public final static a.a.a.f sequence = new a.a.a.f(8, Integer.class, "sequence", false, "SEQUENCE");
};
