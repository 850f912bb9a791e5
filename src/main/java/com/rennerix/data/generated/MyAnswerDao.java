package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps AnswerSummary entities to MY_ANSWER. Column n of createTable is bound at position n+1 and
 * read at cursor index n.
 */
public class MyAnswerDao extends a.a.a.a_2 {

    public static final String TABLENAME = "MY_ANSWER";

    public MyAnswerDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // QUESTION_ID and ANSWER_ID are NOT NULL, and AUTOINCREMENT keeps the _id values of
        // deleted rows from being reused.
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
    public final Object a(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Object a(Object o) {
        AnswerSummary entity = (AnswerSummary) o;
        if (entity != null) {
            // The key is the _id column, held by the entity as its record id.
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    protected final Object a(Object o, long rowId) {
        ((AnswerSummary) o).setRecordId(rowId);
        return rowId;
    }

    @Override
    protected final void a(SQLiteStatement stmt, Object o) {
        AnswerSummary entity = (AnswerSummary) o;
        // Clearing first makes a null field bind as NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because QUESTION_ID is NOT NULL; ANSWER_ID at position 4 is
        // handled the same way.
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
            stmt.bindLong(7, createTime.getTime());
        }

        // Position 8 is the MEMBER_ID column and position 9 is the SEQUENCE column.
        Long memberId = entity.getCacheTime();
        if (memberId != null) {
            stmt.bindLong(8, memberId);
        }

        Integer sequence = entity.getLocalFlag();
        if (sequence != null) {
            stmt.bindLong(9, sequence);
        }
    }

    @Override
    public final Object b(Cursor cursor) {
        // Indexes 1 and 3 are read without isNull because their columns are NOT NULL. The
        // remaining nullable columns keep NULL as null.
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

}
