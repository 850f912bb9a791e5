package com.rennerix.data.generated;

/** 
 * QUESTION_IMAGE 表各列的属性。
*/
public class QuestionImageDao$Properties {
     /**
      * Leading numbers match QUESTION_IMAGE column indices. id, marked true, maps to the
      * AUTOINCREMENT key questionImageId.
      */
     public final static a.a.a.f id = new a.a.a.f(0, Long.class, "id", true, "questionImageId");
     public final static a.a.a.f imageUrl = new a.a.a.f(1, String.class, "imageUrl", false, "IMAGE_URL");
     public final static a.a.a.f questionId = new a.a.a.f(2, Long.class, "questionId", false, "QUESTION_ID");
     public final static a.a.a.f sequence = new a.a.a.f(3, Integer.class, "sequence", false, "SEQUENCE");
};
