/*
 * Maps Comment objects to the COMMENT table through greenDAO's AbstractDao, keyed by the Long
 * commentId column. Each row keeps the commenter's member id, nickname and avatar URL, the text, a
 * creation time, the questionId it belongs to and a sequence number. bindValues writes fields at
 * ordinal plus one and readEntity reads them back at the ordinal, so the Properties order, the
 * CREATE TABLE column order and both methods must stay aligned. No column is NOT NULL, so nulls
 * round-trip as SQL NULL.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import java.util.Date;

public class CommentDao extends AbstractDao<Comment, Long> {

    public static final String TABLENAME = "COMMENT";

    public static class Properties {
        /**
         * commentId is INTEGER PRIMARY KEY, so it aliases the rowid, and a Comment inserted
         * without one gets a key from SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "commentId");
        public final static Property MemberId = new Property(1, Long.class, "memberId", false, "MEMBER_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * Kept as a Date in Java but stored as INTEGER epoch milliseconds.
         */
        public final static Property CreateTime = new Property(4, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property AvatarUrl = new Property(5, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property QuestionId = new Property(6, Long.class, "questionId", false, "QUESTION_ID");
        /**
         * Sequence is the eighth column, ordinal 7, so it binds at parameter 8.
         */
        public final static Property Sequence = new Property(7, Integer.class, "sequence", false, "SEQUENCE");
    }

    public CommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // The columns are listed in Properties order because the cursor is read by position.
        db.execSQL("CREATE TABLE " + constraint + "'COMMENT' (" +
                "'commentId' INTEGER PRIMARY KEY ," + // 0: id
                "'MEMBER_ID' INTEGER," + // 1: memberId
                "'NICK_NAME' TEXT," + // 2: nickName
                "'CONTENT' TEXT," + // 3: content
                "'CREATE_TIME' INTEGER," + // 4: createTime
                "'AVATAR_URL' TEXT," + // 5: avatarUrl
                "'QUESTION_ID' INTEGER," + // 6: questionId
                "'SEQUENCE' INTEGER);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'COMMENT'";
        db.execSQL(sql);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Long getKey(Comment entity) {
        if (entity != null) {
            // A null entity returns a null key instead of failing.
            return entity.getCommentId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Comment entity, long rowId) {
        // The rowid returned by the insert becomes the commentId, for example 15 when SQLite
        // stored the row as 15.
        entity.setCommentId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Comment entity) {
        // A null field leaves its parameter unbound, which inserts NULL; clearing first stops an
        // earlier entity's values from leaking in when the statement is reused.
        stmt.clearBindings();

        // Each field binds at ordinal plus one; for example questionId, ordinal 6, binds at 7.
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindLong(1, commentId);
        }

        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(2, memberId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // getTime gives milliseconds since the epoch; a Date two seconds past it binds as 2000
            // and readEntity rebuilds it with new Date(2000).
            stmt.bindLong(5, createTime.getTime());
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(6, avatarUrl);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(7, questionId);
        }

        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(8, sequence);
        }
    }

    @Override
    public final Comment readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; isNull guards turn SQL NULL into null rather than 0 or an
        // empty value.
        Comment entity = new Comment(
                cursor.isNull(0) ? null : cursor.getLong(0), // id
                cursor.isNull(1) ? null : cursor.getLong(1), // memberId
                cursor.isNull(2) ? null : cursor.getString(2), // nickName
                cursor.isNull(3) ? null : cursor.getString(3), // content
                cursor.isNull(4) ? null : new java.util.Date(cursor.getLong(4)), // createTime
                cursor.isNull(5) ? null : cursor.getString(5), // avatarUrl
                cursor.isNull(6) ? null : cursor.getLong(6), // questionId
                cursor.isNull(7) ? null : cursor.getInt(7) // sequence
        );
        return entity;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, Comment entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write generated keys into Comment objects through
        // updateKeyAfterInsert.
        return true;
    }

}
