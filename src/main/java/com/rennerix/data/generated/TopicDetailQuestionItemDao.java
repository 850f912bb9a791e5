package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table TOPIC_DETAIL_QUESTION_ITEM.
 */
public class TopicDetailQuestionItemDao extends a.a.a.a_2 {

    public static final String TABLENAME = "TOPIC_DETAIL_QUESTION_ITEM";

    public TopicDetailQuestionItemDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        // Each column's position here equals its cursor index in b and its bind index minus one.
        // QUESTION_ID is column 1, bound at 2.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("");
        sb.append("'TOPIC_DETAIL_QUESTION_ITEM' (");
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, so a new row never takes an
        // old item's id.
        sb.append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"); // 0: id
        sb.append("'QUESTION_ID' INTEGER,"); // 1: questionId
        sb.append("'QUESTION_TOPIC' TEXT,"); // 2: questionTopic
        sb.append("'ANSWER_SUPPORT_NUM' INTEGER,"); // 3: answerSupportNum
        sb.append("'ANSWER_ID' INTEGER,"); // 4: answerId
        sb.append("'ANSWER_CONTENT' TEXT,"); // 5: answerContent
        sb.append("'TOPIC_ID' INTEGER,"); // 6: topicId
        sb.append("'SEQUENCE' INTEGER);"); // 7: sequence
        db.execSQL(sb.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'TOPIC_DETAIL_QUESTION_ITEM'";
        db.execSQL(sql);
    }

    @Override
    protected final void a(SQLiteStatement stmt, Object entity) {
        TopicDetailQuestionItem topicDetailQuestionItemObj = (TopicDetailQuestionItem) entity;
        // The statement can be reused. Clearing keeps a null field from inheriting the previous
        // row's binding.
        stmt.clearBindings();
 
        Long id = topicDetailQuestionItemObj.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long questionId = topicDetailQuestionItemObj.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
 
        String questionTopic = topicDetailQuestionItemObj.getQuestionTopic();
        if (questionTopic != null) {
            stmt.bindString(3, questionTopic);
        }
 
        Integer answerSupportNum = topicDetailQuestionItemObj.getAnswerSupportNum();
        if (answerSupportNum != null) {
            // The Integer widens to long for binding. getInt on read restores it unchanged.
            stmt.bindLong(4, answerSupportNum);
        }
 
        Long answerId = topicDetailQuestionItemObj.getAnswerId();
        if (answerId != null) {
            stmt.bindLong(5, answerId);
        }
 
        String answerContent = topicDetailQuestionItemObj.getAnswerContent();
        if (answerContent != null) {
            stmt.bindString(6, answerContent);
        }
 
        Long topicId = topicDetailQuestionItemObj.getTopicId();
        if (topicId != null) {
            stmt.bindLong(7, topicId);
        }
 
        Integer sequence = topicDetailQuestionItemObj.getSequence();
        if (sequence != null) {
            stmt.bindLong(8, sequence);
        }
    }

    /**
     * Copies the row id SQLite assigned into id after insert and returns it as the key.
     */
    @Override
    protected final Object a(Object entity, long rowId) {
        ((TopicDetailQuestionItem) entity).setId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public final Object a(Object entity) {
        TopicDetailQuestionItem topicDetailQuestionItemObj = (TopicDetailQuestionItem) entity;
        if (topicDetailQuestionItemObj != null) {
            return topicDetailQuestionItemObj.getId();
        }
        else {
            return null;
        }
    }

    @Override
    public final Object a(Cursor cursor) {
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    @Override
    public final Object b(Cursor cursor) {
        // isNull is checked before each read, so a NULL column becomes null in the entity, not
        // whatever getLong or getInt yields for NULL.
        TopicDetailQuestionItem topicDetailQuestionItemObj = new TopicDetailQuestionItem(
            cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), // id
            cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1)), // questionId
            cursor.isNull(2) ? null : cursor.getString(2), // questionTopic
            cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3)), // answerSupportNum
            cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4)), // answerId
            cursor.isNull(5) ? null : cursor.getString(5), // answerContent
            cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6)), // topicId
            cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7)) // sequence
        );
        return topicDetailQuestionItemObj;
    }

}
