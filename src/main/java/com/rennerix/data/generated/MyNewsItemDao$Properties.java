package com.rennerix.data.generated;

import a.a.a.f;

import java.util.Date;

/**
 * Column properties of entity NewsItem.
 */
public class MyNewsItemDao$Properties {
    /**
     * Each first argument equals that column's position in createTable and its cursor index in
     * b(). The key column name newsId must match the table definition.
     */
    public final static f idProperty = new f(0, Long.class, "id", true, "newsId");//new id
    public final static f newTypeProperty = new f(1, Integer.class, "newType", false, "NEW_TYPE");//new type
    public final static f memberIdProperty = new f(2, Long.class, "memberId", false, "MEMBER_ID");//member id
    public final static f memberNameProperty = new f(3, String.class, "memberName", false, "MEMBER_NAME");//member name
    public final static f questionIdProperty = new f(4, Long.class, "questionId", false, "QUESTION_ID"); //question id
    public final static f questionNameProperty = new f(5, String.class, "questionName", false, "QUESTION_NAME");//question name
    public final static f answerIdProperty = new f(6, Long.class, "answerId", false, "ANSWER_ID");//answer id
    public final static f answerContentProperty = new f(7, String.class, "answerContent", false, "ANSWER_CONTENT");//answer content
    public final static f supportNumProperty = new f( 8, Integer.class, "supportNum", false, "SUPPORT_NUM");//support num
    public final static f createTimeProperty = new f(9, Date.class, "createTime", false, "CREATE_TIME");//create time
    public final static f sequenceProperty = new f(10, Integer.class, "sequence", false, "SEQUENCE");//sequence
}
