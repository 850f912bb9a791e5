package com.rennerix.data.generated;

/**
 * Leading numbers and names must stay aligned with the column order in AnswerImageDao.createTable.
 */
public class AnswerImageDao$Properties {
    public final static a.a.a.f Id = new a.a.a.f(0, Long.class, "id", true, "imageId");
    public final static a.a.a.f ImageUrl = new a.a.a.f(1, String.class, "imageUrl", false, "IMAGE_URL");
    public final static a.a.a.f AnswerId = new a.a.a.f(2, Long.class, "answerId", false, "ANSWER_ID");
    public final static a.a.a.f Sequence = new a.a.a.f(3, Integer.class, "sequence", false, "SEQUENCE");
}
