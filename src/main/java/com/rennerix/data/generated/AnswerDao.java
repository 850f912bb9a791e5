/*
 * Maps Answer objects to rows of the SQLite table ANSWER through greenDAO's AbstractDao, keyed by
 * the Long answerId column. Properties lists the fourteen columns in order. Each ordinal is the
 * cursor column readEntity reads, and is one less than the parameter index bindValues writes, so
 * all three must change together. createTable and dropTable work on a raw SQLiteDatabase, while
 * AbstractDao calls the instance methods when it inserts, loads and updates rows. No column is NOT
 * NULL, so a null field is stored as SQL NULL and read back as null.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import java.util.Date;

public class AnswerDao extends AbstractDao<Answer, Long> {

    public static final String TABLENAME = "ANSWER";

    public static class Properties {
        /**
         * The key property keeps the Java name id but maps to the column answerId, which becomes
         * SQLite's rowid alias because createTable declares it INTEGER PRIMARY KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "answerId");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionName = new Property(2, String.class, "questionName", false, "QUESTION_NAME");
        public final static Property QuestionDescription = new Property(3, String.class, "questionDescription", false, "QUESTION_DESCRIPTION");
        public final static Property MemberId = new Property(4, Long.class, "memberId", false, "MEMBER_ID");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property MemberIntroduction = new Property(6, String.class, "memberIntroduction", false, "MEMBER_INTRODUCTION");
        public final static Property AnswerContent = new Property(7, String.class, "answerContent", false, "ANSWER_CONTENT");
        public final static Property SupportNum = new Property(8, Integer.class, "supportNum", false, "SUPPORT_NUM");
        public final static Property ShareUrl = new Property(9, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property AvatarUrl = new Property(10, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property WarningFlag = new Property(11, Integer.class, "warningFlag", false, "WARNING_FLAG");
        public final static Property SupportFlag = new Property(12, Integer.class, "supportFlag", false, "SUPPORT_FLAG");
        /**
         * CreateTime is a Date in Java but an INTEGER column, converted by bindValues on the way
         * in and by readEntity on the way out.
         */
        public final static Property CreateTime = new Property(13, Date.class, "createTime", false, "CREATE_TIME");
    }

    public AnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // Column order here must follow the Properties ordinals, because rows are read back by
        // position in that order rather than by column name.
        db.execSQL("CREATE TABLE " + constraint + "'ANSWER' (" +
                "'answerId' INTEGER PRIMARY KEY ," + // 0: id
                "'QUESTION_ID' INTEGER," + // 1: questionId
                "'QUESTION_NAME' TEXT," + // 2: questionName
                "'QUESTION_DESCRIPTION' TEXT," + // 3: questionDescription
                "'MEMBER_ID' INTEGER," + // 4: memberId
                "'NICK_NAME' TEXT," + // 5: nickName
                "'MEMBER_INTRODUCTION' TEXT," + // 6: memberIntroduction
                "'ANSWER_CONTENT' TEXT," + // 7: answerContent
                "'SUPPORT_NUM' INTEGER," + // 8: supportNum
                "'SHARE_URL' TEXT," + // 9: shareUrl
                "'AVATAR_URL' TEXT," + // 10: avatarUrl
                "'WARNING_FLAG' INTEGER," + // 11: warningFlag
                "'SUPPORT_FLAG' INTEGER," + // 12: supportFlag
                "'CREATE_TIME' INTEGER);"); // 13: createTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS lets this run even when the table was never created; all stored answers are
        // discarded.
        String sql = "DROP TABLE IF EXISTS 'ANSWER'";
        db.execSQL(sql);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Checks for NULL first, so a missing key comes back as null instead of a number.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Long getKey(Answer entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getAnswerId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Answer entity, long rowId) {
        // rowId is the rowid SQLite assigned on insert, and answerId aliases it. An Answer
        // inserted with a null id and stored as row 42 now reports answerId 42; one inserted with
        // id 7 gets 7 back.
        entity.setAnswerId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Answer entity) {
        // A null field below is simply left unbound, which SQLite treats as NULL. Clearing first
        // keeps a value bound for an earlier Answer on the same statement from carrying over into
        // this row.
        stmt.clearBindings();

        // Parameter indexes are 1-based, one more than the Properties ordinal; for example
        // supportNum, ordinal 8, binds at 9 and is read from cursor column 8.
        Long id = entity.getAnswerId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }

        // The value from getQuestionTopic fills the QUESTION_NAME column, and readEntity passes
        // that column back as the constructor's third argument.
        String questionName = entity.getQuestionTopic();
        if (questionName != null) {
            stmt.bindString(3, questionName);
        }

        String questionDescription = entity.getQuestionDescription();
        if (questionDescription != null) {
            stmt.bindString(4, questionDescription);
        }

        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(5, memberId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }

        String memberIntroduction = entity.getMemberIntroduction();
        if (memberIntroduction != null) {
            stmt.bindString(7, memberIntroduction);
        }

        String answerContent = entity.getAnswerContent();
        if (answerContent != null) {
            stmt.bindString(8, answerContent);
        }

        Integer supportNum = entity.getSupportNum();
        if (supportNum != null) {
            // Integer fields go through bindLong because SQLite stores them as INTEGER; readEntity
            // narrows them back with getInt.
            stmt.bindLong(9, supportNum);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(10, shareUrl);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(11, avatarUrl);
        }

        Integer warningFlag = entity.getWarningFlag();
        if (warningFlag != null) {
            stmt.bindLong(12, warningFlag);
        }

        Integer supportFlag = entity.getSupportFlag();
        if (supportFlag != null) {
            stmt.bindLong(13, supportFlag);
        }

        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Stored as epoch milliseconds and rebuilt in readEntity with new Date(long); for example, 1500
            // reads back as 1.5 seconds past the epoch.
            stmt.bindLong(14, createTime.getTime());
        }
    }

    @Override
    public final Answer readEntity(Cursor cursor, int offset) {
        // Builds the Answer through its all-fields constructor in column order. Each column is
        // checked with isNull, so SQL NULL becomes a null field rather than 0 or an empty value.
        Answer entity = new Answer(
                cursor.isNull(0) ? null : cursor.getLong(0), // id
                cursor.isNull(1) ? null : cursor.getLong(1), // questionId
                cursor.isNull(2) ? null : cursor.getString(2), // questionName
                cursor.isNull(3) ? null : cursor.getString(3), // questionDescription
                cursor.isNull(4) ? null : cursor.getLong(4), // memberId
                cursor.isNull(5) ? null : cursor.getString(5), // nickName
                cursor.isNull(6) ? null : cursor.getString(6), // memberIntroduction
                cursor.isNull(7) ? null : cursor.getString(7), // answerContent
                cursor.isNull(8) ? null : cursor.getInt(8), // supportNum
                cursor.isNull(9) ? null : cursor.getString(9), // shareUrl
                cursor.isNull(10) ? null : cursor.getString(10), // avatarUrl
                cursor.isNull(11) ? null : cursor.getInt(11), // warningFlag
                cursor.isNull(12) ? null : cursor.getInt(12), // supportFlag
                cursor.isNull(13) ? null : new java.util.Date(cursor.getLong(13)) // createTime
        );
        return entity;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, Answer entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao treat Answer as writable, so it may set the key through
        // updateKeyAfterInsert.
        return true;
    }

}
