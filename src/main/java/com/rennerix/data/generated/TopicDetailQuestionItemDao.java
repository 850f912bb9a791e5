/*
 * Maps TopicDetailQuestionItem objects to rows of the SQLite table TOPIC_DETAIL_QUESTION_ITEM for
 * the greenDAO base class. createTable and dropTable manage the table, bindValues fills insert and
 * update parameters from an entity, and readEntity and readKey turn a cursor row back into an
 * entity or its key. After an insert, updateKeyAfterInsert stores the generated _id in the entity
 * so later updates and deletes by key reach the same row. Each row links a question and one answer
 * to a topic through QUESTION_ID, ANSWER_ID and TOPIC_ID, which are plain INTEGER columns with no
 * foreign-key constraint.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table TOPIC_DETAIL_QUESTION_ITEM.
 */
public class TopicDetailQuestionItemDao extends AbstractDao<TopicDetailQuestionItem, Long> {

    public static final String TABLENAME = "TOPIC_DETAIL_QUESTION_ITEM";

    /**
     * Column properties of entity TopicDetailQuestionItem.
     */
    public static class Properties {
        /**
         * The ordinal of each Property is its column position; queries and ordering take the
         * column name from here, so a renamed column has to change here too.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionTopic = new Property(2, String.class, "questionTopic", false, "QUESTION_TOPIC");
        public final static Property AnswerSupportNum = new Property(3, Integer.class, "answerSupportNum", false, "ANSWER_SUPPORT_NUM");
        public final static Property AnswerId = new Property(4, Long.class, "answerId", false, "ANSWER_ID");
        public final static Property AnswerContent = new Property(5, String.class, "answerContent", false, "ANSWER_CONTENT");
        public final static Property TopicId = new Property(6, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property Sequence = new Property(7, Integer.class, "sequence", false, "SEQUENCE");
    }

    public TopicDetailQuestionItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        // Each column's position here equals its cursor index in readEntity and its bind index minus one.
        // QUESTION_ID is column 1, bound at 2.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("");
        sb.append("'TOPIC_DETAIL_QUESTION_ITEM' (");
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row: an insert with a null
        // id gets a value above any id this table has ever held.
        sb.append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"); // 0: id
        sb.append("'QUESTION_ID' INTEGER,"); // 1: questionId
        sb.append("'QUESTION_TOPIC' TEXT,"); // 2: questionTopic
        sb.append("'ANSWER_SUPPORT_NUM' INTEGER,"); // 3: answerSupportNum
        sb.append("'ANSWER_ID' INTEGER,"); // 4: answerId
        sb.append("'ANSWER_CONTENT' TEXT,"); // 5: answerContent
        sb.append("'TOPIC_ID' INTEGER,"); // 6: topicId
        sb.append("'SEQUENCE' INTEGER);"); // 7: sequence
        // execSQL throws an SQLException if the table already exists, because the statement has no
        // IF NOT EXISTS.
        db.execSQL(sb.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'TOPIC_DETAIL_QUESTION_ITEM'";
        // IF EXISTS makes dropping a missing table a no-op instead of an error.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicDetailQuestionItem entity) {
        // Cleared parameters read as NULL, so any field that is null below stores NULL rather than
        // whatever an earlier entity bound at that position.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // questionId, answerId and topicId are Long and bind as they are; answerSupportNum and
        // sequence are Integer and widen to long.
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
 
        String questionTopic = entity.getQuestionTopic();
        if (questionTopic != null) {
            stmt.bindString(3, questionTopic);
        }
 
        Integer answerSupportNum = entity.getAnswerSupportNum();
        if (answerSupportNum != null) {
            stmt.bindLong(4, answerSupportNum);
        }
 
        Long answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindLong(5, answerId);
        }
 
        String answerContent = entity.getAnswerContent();
        if (answerContent != null) {
            stmt.bindString(6, answerContent);
        }
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(7, topicId);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(8, sequence);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(TopicDetailQuestionItem entity, long rowId) {
        // With a null id the insert gets a fresh rowid, say 12, and the entity's id becomes 12;
        // the same value is returned as the key.
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public final Long getKey(TopicDetailQuestionItem entity) {
        // A null entity has a null key rather than causing an exception.
        if (entity != null) {
            return entity.getId();
        }
        else {
            return null;
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Column 0 is read whatever offset holds, so the _id column must lead the row.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    @Override
    public final TopicDetailQuestionItem readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read because getLong, getInt and the other primitive
        // getters cannot report a missing value; a NULL column thus becomes a null field.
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

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, TopicDetailQuestionItem entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that this entity's key may be written after insert,
        // which is when updateKeyAfterInsert runs.
        return true;
    }

}
