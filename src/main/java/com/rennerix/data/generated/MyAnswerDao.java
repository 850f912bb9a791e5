/*
 * Maps AnswerSummary objects to the MY_ANSWER table through greenDAO's AbstractDao. Each row has
 * its own AUTOINCREMENT _id, separate from the answerId it summarises, so the same answer can
 * appear in more than one row. questionId and answerId are primitive and NOT NULL and are bound
 * and read without null checks; the remaining columns round-trip nulls as SQL NULL. The Properties
 * ordinals give each column's read position and, plus one, its bind index.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import java.util.Date;

public class MyAnswerDao extends AbstractDao<AnswerSummary, Long> {

    public static final String TABLENAME = "MY_ANSWER";

    public static class Properties {
        /**
         * The table key is this _id, not answerId; getKey and updateKeyAfterInsert use getId and
         * setId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long backed by a NOT NULL column, so it always has a value, 0 if never set.
         */
        public final static Property QuestionId = new Property(1, long.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionTopic = new Property(2, String.class, "questionTopic", false, "QUESTION_TOPIC");
        /**
         * answerId refers to an answer but is not the key here, so duplicates are not prevented by
         * the schema.
         */
        public final static Property AnswerId = new Property(3, long.class, "answerId", false, "ANSWER_ID");
        public final static Property AnswerContent = new Property(4, String.class, "answerContent", false, "ANSWER_CONTENT");
        public final static Property SupportNum = new Property(5, Integer.class, "supportNum", false, "SUPPORT_NUM");
        public final static Property CreateTime = new Property(6, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property MemberId = new Property(7, Long.class, "memberId", false, "MEMBER_ID");
        public final static Property Sequence = new Property(8, Integer.class, "sequence", false, "SEQUENCE");
    }

    public MyAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // The NOT NULL markers on QUESTION_ID and ANSWER_ID match the primitive fields; the order
        // of columns is the read order.
        db.execSQL("CREATE TABLE " + constraint + "'MY_ANSWER' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'QUESTION_ID' INTEGER NOT NULL ," + // 1: questionId
                "'QUESTION_TOPIC' TEXT," + // 2: questionTopic
                "'ANSWER_ID' INTEGER NOT NULL ," + // 3: answerId
                "'ANSWER_CONTENT' TEXT," + // 4: answerContent
                "'SUPPORT_NUM' INTEGER," + // 5: supportNum
                "'CREATE_TIME' INTEGER," + // 6: createTime
                "'MEMBER_ID' INTEGER," + // 7: memberId
                "'SEQUENCE' INTEGER);"); // 8: sequence
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'MY_ANSWER'";
        db.execSQL(sql);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Long getKey(AnswerSummary entity) {
        if (entity != null) {
            // A null entity yields a null key instead of failing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(AnswerSummary entity, long rowId) {
        // Copies the rowid SQLite assigned into id, so an entity inserted with a null id can
        // afterwards be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AnswerSummary entity) {
        // Unbound parameters insert as NULL; clearing first keeps values from an earlier entity
        // out of this row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because getQuestionId returns a primitive; the same holds for
        // answerId at parameter 4.
        stmt.bindLong(2, entity.getQuestionId());

        String questionTopic = entity.getQuestionTopic();
        if (questionTopic != null) {
            stmt.bindString(3, questionTopic);
        }
        stmt.bindLong(4, entity.getAnswerId());

        String answerContent = entity.getAnswerContent();
        if (answerContent != null) {
            stmt.bindString(5, answerContent);
        }

        Integer supportNum = entity.getSupportNum();
        if (supportNum != null) {
            stmt.bindLong(6, supportNum);
        }

        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Stored as epoch milliseconds; readEntity rebuilds the Date from the same number.
            stmt.bindLong(7, createTime.getTime());
        }

        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(8, memberId);
        }

        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(9, sequence);
        }
    }

    @Override
    public final AnswerSummary readEntity(Cursor cursor, int offset) {
        // Columns 1 and 3 skip isNull because the schema forbids NULL there; every other column
        // maps SQL NULL to a null field.
        AnswerSummary entity = new AnswerSummary(
                cursor.isNull(0) ? null : cursor.getLong(0), // id
                cursor.getLong(1), // questionId
                cursor.isNull(2) ? null : cursor.getString(2), // questionTopic
                cursor.getLong(3), // answerId
                cursor.isNull(4) ? null : cursor.getString(4), // answerContent
                cursor.isNull(5) ? null : cursor.getInt(5), // supportNum
                cursor.isNull(6) ? null : new java.util.Date(cursor.getLong(6)), // createTime
                cursor.isNull(7) ? null : cursor.getLong(7), // memberId
                cursor.isNull(8) ? null : cursor.getInt(8) // sequence
        );
        return entity;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, AnswerSummary entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao set generated ids on AnswerSummary objects through
        // updateKeyAfterInsert.
        return true;
    }

}
