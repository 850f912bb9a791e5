package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for QuestionSummary rows in MY_QUESTION, keyed by the questionId column.
 */
public class MyQuestionDao extends AbstractDao<QuestionSummary, Long> {

    public static final String TABLENAME = "MY_QUESTION";

    /**
     * Column properties of entity QuestionSummary.
     */
    public static class Properties {
        /**
         * The first arguments match column positions 0 to 6 in createTable and the indices in readEntity().
         * Only the key entry passes true.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "questionId");//primary key
        public final static Property QuestionTopic = new Property(1, String.class, "questionTopic", false, "QUESTION_TOPIC");
        public final static Property FollowNum = new Property(2, Integer.class, "followNum", false, "FOLLOW_NUM");
        public final static Property AnswerNum = new Property(3, Integer.class, "answerNum", false, "ANSWER_NUM");
        public final static Property CreateTime = new Property(4, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property MemberId = new Property(5, Long.class, "memberId", false, "MEMBER_ID");
        public final static Property Sequence = new Property(6, Integer.class, "sequence", false, "SEQUENCE");
    }

    public MyQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder constraint = new StringBuilder();

        // Seven columns, at cursor positions 0 to 6. This throws on a database that already has
        // the table, because there is no IF NOT EXISTS.
        String sql = "CREATE TABLE " + (!constraint.toString().equals("") ? constraint.toString() : "") + "'" + TABLENAME + "' (" +
                "'questionId' INTEGER PRIMARY KEY ," + // 0: id
                "'QUESTION_TOPIC' TEXT," + // 1: questionTopic
                "'FOLLOW_NUM' INTEGER," + // 2: followNum
                "'ANSWER_NUM' INTEGER," + //3: answerNum
                "'CREATE_TIME' INTEGER," + // 4: createTime
                "'MEMBER_ID' INTEGER," + //5: memberId
                "'SEQUENCE' INTEGER);"; //6: sequence

        db.execSQL(sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS '" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** Reads the primary key from the first column. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is column 0. A NULL there returns null rather than 0.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public final Long getKey(QuestionSummary entity) {
        return entity != null ? entity.getQuestionId() : null;
    }

    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(QuestionSummary entity, long rowId) {
        entity.setQuestionId(rowId);
        // The key aliases the rowid, so rowId is the stored questionId.
        return rowId;
    }

    /** Binds the entity's values to the statement, skipping nulls. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionSummary entity) {
        // After clearing, every slot is NULL, so null fields store NULL instead of a previous
        // entity's values.
        stmt.clearBindings();

        Long id = entity.getQuestionId();
        if (id != null) {
            // Slot n fills column n-1. For example, CREATE_TIME is column 4 and slot 5.
            stmt.bindLong(1, id);
        }

        String questionTopic = entity.getQuestionTopic();
        if (questionTopic != null) {
            stmt.bindString(2, questionTopic);
        }

        Integer followNum = entity.getFollowNum();
        if (followNum != null) {
            stmt.bindLong(3, followNum);
        }

        Integer answerNum = entity.getAnswerNum();
        if (answerNum != null) {
            stmt.bindLong(4, answerNum);
        }

        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Stored as milliseconds since the epoch and rebuilt with new Date(long) in readEntity().
            stmt.bindLong(5, createTime.getTime());
        }

        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(6, memberId);
        }
        Integer sequence = entity.getSequence();
        if(sequence !=null){
            stmt.bindLong( 7, sequence );
        }
    }

    /** Builds an entity from the current cursor row. */
    @Override
    public final QuestionSummary readEntity(Cursor cursor, int offset) {
        // Important: Make sure correct order
        QuestionSummary TypedAnswerFeed = new QuestionSummary(
                cursor.isNull(0) ? null : cursor.getLong(0),//id = 0
                cursor.isNull(1) ? null : cursor.getString(1),
                cursor.isNull(2) ? null : cursor.getInt(2),// followNum=2
                cursor.isNull(3) ? null : cursor.getInt(3),
                cursor.isNull(4) ? null : new Date(cursor.getLong(4)),
                cursor.isNull(5)?null:cursor.getLong( 5),
                cursor.isNull(6) ? null:cursor.getInt( 6) // sequence

        );
        // The constructor takes columns 0 to 6 in order. Each isNull check keeps SQL NULL as a
        // null field instead of 0.
        return TypedAnswerFeed;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, QuestionSummary entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
