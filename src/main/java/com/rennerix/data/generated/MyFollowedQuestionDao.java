package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for QuestionFollow rows in MY_FOLLOWED_QUESTION. The key column is questionId, so the
 * question's own id serves as the row key.
 */
public class MyFollowedQuestionDao extends AbstractDao<QuestionFollow, Long> {

    public static final String TABLENAME = "MY_FOLLOWED_QUESTION";

    /**
     * Column properties of entity QuestionFollow.
     */
    public static class Properties {
        /**
         * The first arguments match column positions 0 to 4. The key entry's name, questionId, must
         * match createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "questionId");//primary key
        public final static Property QuestionTopic = new Property(1, String.class, "questionTopic", false, "QUESTION_TOPIC");
        public final static Property FollowTime = new Property(2, Date.class, "followTime", false, "FOLLOW_TIME");
        public final static Property MemberId = new Property(3, Long.class, "memberId", false, "MEMBER_ID");
        public final static Property Sequence = new Property(4, Integer.class, "sequence", false, "SEQUENCE");
    }

    public MyFollowedQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder constraint = new StringBuilder();

        // Five columns, at cursor positions 0 to 4. Running this when the table already exists
        // throws, because there is no IF NOT EXISTS.
        String sql = "CREATE TABLE " + (!constraint.toString().equals("") ? constraint.toString() : "") + "'" + TABLENAME + "' (" +
                "'questionId' INTEGER PRIMARY KEY ," + // 0: id
                "'QUESTION_TOPIC' TEXT," + // 1: questionTopic
                "'FOLLOW_TIME' INTEGER," + // 2: followTime
                "'MEMBER_ID' INTEGER," + //3: memberId
                "'SEQUENCE' INTEGER);"; //4: sequence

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
        // Column 0 is always the key. A NULL there gives null, not 0.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public final Long getKey(QuestionFollow entity) {
        return entity != null ? entity.getQuestionId() : null;
    }

    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(QuestionFollow entity, long rowId) {
        entity.setQuestionId(rowId);
        // The key aliases the rowid, so this equals the questionId that was bound, if one was set.
        return rowId;
    }

    /** Binds the entity's values to the statement, skipping nulls. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionFollow entity) {
        // Clearing leaves skipped null fields as NULL rather than values left from an earlier
        // bind.
        stmt.clearBindings();

        Long id = entity.getQuestionId();
        if (id != null) {
            // Slot n fills column n-1. For example, FOLLOW_TIME at column 2 uses slot 3.
            stmt.bindLong(1, id);
        }

        String questionTopic = entity.getQuestionTopic() ;
        if(questionTopic != null){
            stmt.bindString(2, questionTopic);
        }

        Date followTime = entity.getFollowTime() ;
        if(followTime != null){
            // Milliseconds since the epoch, read back as new Date(long) in readEntity().
            stmt.bindLong(3, followTime.getTime());
        }

        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(4, memberId);
        }

        Integer sequence = entity.getSequence();
        if(sequence !=null){
            stmt.bindLong( 5, sequence );
        }
    }

    /** Builds an entity from the current cursor row. */
    @Override
    public final QuestionFollow readEntity(Cursor cursor, int offset) {
        // Important: Make sure correct order
        QuestionFollow TypedAnswerFeed = new QuestionFollow(
                cursor.isNull(0) ? null : cursor.getLong(0),//id = 0
                cursor.isNull(1) ? null : cursor.getString(1),//questionTopic=1
                cursor.isNull(2) ? null : new Date(cursor.getLong(2)),//followTime=2
                cursor.isNull(3)?null:cursor.getLong( 3),
                cursor.isNull(4)?null:cursor.getInt( 4) // sequence

        );
        // The constructor arguments follow the column order 0 to 4.
        return TypedAnswerFeed;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, QuestionFollow entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
