package com.rennerix.data.generated;

import java.util.Date;

/** 
 * QUESTION_DETAIL 表各列的属性。
*/
public class QuestionDetailDao$Properties {
     /**
      * Each leading number equals that column's index in QuestionDetailDao's createTable and
      * cursor reads. id is the only entry marked true and maps to questionId, the INTEGER PRIMARY
      * KEY column. Two Short entries, followedFlag and warningFlag, match the getShort reads. Any
      * new column must be appended here and in createTable, a and b together.
      */
     public final static a.a.a.f id = new a.a.a.f(0, Long.class, "id", true, "questionId");
     public final static a.a.a.f questionTopic = new a.a.a.f(1, String.class, "questionTopic", false, "QUESTION_TOPIC");
     public final static a.a.a.f memberId = new a.a.a.f(2, Long.class, "memberId", false, "MEMBER_ID");
     public final static a.a.a.f nickName = new a.a.a.f(3, String.class, "nickName", false, "NICK_NAME");
     public final static a.a.a.f description = new a.a.a.f(4, String.class, "description", false, "DESCRIPTION");
     public final static a.a.a.f totalAnswerNum = new a.a.a.f(5, Integer.class, "totalAnswerNum", false, "TOTAL_ANSWER_NUM");
     public final static a.a.a.f memberAnswerFlag = new a.a.a.f(6, Integer.class, "memberAnswerFlag", false, "MEMBER_ANSWER_FLAG");
     public final static a.a.a.f memberAnswerId = new a.a.a.f(7, Long.class, "memberAnswerId", false, "MEMBER_ANSWER_ID");
     public final static a.a.a.f followedNum = new a.a.a.f(8, Integer.class, "followedNum", false, "FOLLOWED_NUM");
     public final static a.a.a.f followedFlag = new a.a.a.f(9, Short.class, "followedFlag", false, "FOLLOWED_FLAG");
     public final static a.a.a.f commentNum = new a.a.a.f(10, Integer.class, "commentNum", false, "COMMENT_NUM");
     public final static a.a.a.f warningFlag = new a.a.a.f(11, Short.class, "warningFlag", false, "WARNING_FLAG");
     public final static a.a.a.f shareUrl = new a.a.a.f(12, String.class, "shareUrl", false, "SHARE_URL");
     public final static a.a.a.f createTime = new a.a.a.f(13, Date.class, "createTime", false, "CREATE_TIME");
     public final static a.a.a.f pages = new a.a.a.f(14, Integer.class, "pages", false, "PAGES");
};
