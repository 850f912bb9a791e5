/*
 * Maps MemberProfile objects to rows of the SQLite table USER for the greenDAO base class, which
 * calls these methods when it creates, inserts, updates, loads and keys entities. createTable and
 * dropTable manage the table, bindValues copies the fourteen fields into statement parameters 1 to
 * 14, and readEntity reads them back from cursor columns 0 to 13. The key is memberId, an alias of
 * the SQLite rowid, which updateKeyAfterInsert copies into the entity after an insert. nickName is
 * the one required field: the table declares it NOT NULL, bindValues binds it with no null check
 * and readEntity reads it without testing for NULL.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USER.
 */
public class UserDao extends AbstractDao<MemberProfile, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Column properties of entity MemberProfile.
     */
    public static class Properties {
        /**
         * Entries follow createTable order. Index 0 is the 'memberId' key, and index 13 is
         * 'PUSH_STATUS'. A reordered column must move here, in createTable, in the bind positions and
         * in the cursor reads of readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "memberId");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property MemberIntroduction = new Property(2, String.class, "memberIntroduction", false, "MEMBER_INTRODUCTION");
        public final static Property AvatarUrl = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
        /**
         * Sex is a Short stored in an INTEGER column; it is bound with bindLong and read back with
         * getShort.
         */
        public final static Property Sex = new Property(4, Short.class, "sex", false, "SEX");
        public final static Property SupportNum = new Property(5, Integer.class, "supportNum", false, "SUPPORT_NUM");
        public final static Property AskNum = new Property(6, Integer.class, "askNum", false, "ASK_NUM");
        public final static Property AnswerNum = new Property(7, Integer.class, "answerNum", false, "ANSWER_NUM");
        public final static Property FollowQuestionNum = new Property(8, Integer.class, "followQuestionNum", false, "FOLLOW_QUESTION_NUM");
        public final static Property FollowTopicNum = new Property(9, Integer.class, "followTopicNum", false, "FOLLOW_TOPIC_NUM");
        public final static Property SessionId = new Property(10, String.class, "sessionId", false, "SESSION_ID");
        public final static Property HasMyNews = new Property(11, Integer.class, "hasMyNews", false, "HAS_MY_NEWS");
        public final static Property NewFlag = new Property(12, Integer.class, "newFlag", false, "NEW_FLAG");
        /**
         * PushStatus is the last entry, ordinal 13, matching bind position 14.
         */
        public final static Property PushStatus = new Property(13, Integer.class, "pushStatus", false, "PUSH_STATUS");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        // Column positions here set the cursor indices in readEntity and the bind positions, plus one, in
        // bindValues(SQLiteStatement, MemberProfile).
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("");
        sb.append("'USER' (");
        // INTEGER PRIMARY KEY without AUTOINCREMENT makes memberId the rowid: a bound id is kept,
        // while a null one gets a new rowid, normally one above the largest, so a deleted top
        // row's id can be given out again.
        sb.append("'memberId' INTEGER PRIMARY KEY ,"); // 0: id
        // NICK_NAME is the only NOT NULL column, so an insert or update with a NULL name fails in
        // SQLite.
        sb.append("'NICK_NAME' TEXT NOT NULL ,"); // 1: nickName
        sb.append("'MEMBER_INTRODUCTION' TEXT,"); // 2: memberIntroduction
        sb.append("'AVATAR_URL' TEXT,"); // 3: avatarUrl
        sb.append("'SEX' INTEGER,"); // 4: sex
        sb.append("'SUPPORT_NUM' INTEGER,"); // 5: supportNum
        sb.append("'ASK_NUM' INTEGER,"); // 6: askNum
        sb.append("'ANSWER_NUM' INTEGER,"); // 7: answerNum
        sb.append("'FOLLOW_QUESTION_NUM' INTEGER,"); // 8: followQuestionNum
        sb.append("'FOLLOW_TOPIC_NUM' INTEGER,"); // 9: followTopicNum
        sb.append("'SESSION_ID' TEXT,"); // 10: sessionId
        sb.append("'HAS_MY_NEWS' INTEGER,"); // 11: hasMyNews
        sb.append("'NEW_FLAG' INTEGER,"); // 12: newFlag
        sb.append("'PUSH_STATUS' INTEGER);"); // 13: pushStatus
        // execSQL throws an SQLException if USER already exists, since this statement has no IF
        // NOT EXISTS.
        db.execSQL(sb.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'USER'";
        // IF EXISTS makes dropping an absent table a no-op rather than an error.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberProfile entity) {
        // Cleared parameters read as NULL, so each null field below stores NULL instead of a value
        // bound for an earlier entity on this statement.
        stmt.clearBindings();
 
        Long id = entity.getMemberId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // nickName is bound with no null check, and SQLiteStatement.bindString throws
        // IllegalArgumentException on null, so a MemberProfile must have a nickName before it is
        // inserted or updated.
        stmt.bindString(2, entity.getNickName());
 
        String memberIntroduction = entity.getMemberIntroduction();
        if (memberIntroduction != null) {
            stmt.bindString(3, memberIntroduction);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }
 
        Short sex = entity.getSex();
        if (sex != null) {
            // The Short is widened to long; since it came from a Short, getShort in readEntity
            // gets the same value back.
            stmt.bindLong(5, sex);
        }
 
        Integer supportNum = entity.getSupportNum();
        if (supportNum != null) {
            stmt.bindLong(6, supportNum);
        }
 
        Integer askNum = entity.getAskNum();
        if (askNum != null) {
            stmt.bindLong(7, askNum);
        }
 
        Integer answerNum = entity.getAnswerNum();
        if (answerNum != null) {
            stmt.bindLong(8, answerNum);
        }
 
        Integer followQuestionNum = entity.getFollowQuestionNum();
        if (followQuestionNum != null) {
            stmt.bindLong(9, followQuestionNum);
        }
 
        Integer followTopicNum = entity.getFollowTopicNum();
        if (followTopicNum != null) {
            stmt.bindLong(10, followTopicNum);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            // sessionId is the only text column after position 4; the rest from supportNum on are
            // Integers widened to long.
            stmt.bindString(11, sessionId);
        }
 
        Integer hasMyNews = entity.getHasMyNews();
        if (hasMyNews != null) {
            stmt.bindLong(12, hasMyNews);
        }
 
        Integer newFlag = entity.getNewFlag();
        if (newFlag != null) {
            stmt.bindLong(13, newFlag);
        }
 
        Integer pushStatus = entity.getPushStatus();
        if (pushStatus != null) {
            stmt.bindLong(14, pushStatus);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(MemberProfile entity, long rowId) {
        // rowId equals memberId for this table; inserting a profile with a null id that SQLite
        // numbers 42 leaves memberId at 42, and 42 is returned as the key.
        entity.setMemberId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public final Long getKey(MemberProfile entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if (entity != null) {
            return entity.getMemberId();
        }
        else {
            return null;
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is read from column 0 regardless of offset, so memberId must be the first column
        // of the row.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    @Override
    public final MemberProfile readEntity(Cursor cursor, int offset) {
        // Column 1 is read without isNull because NICK_NAME is NOT NULL; every other column is
        // tested first so that NULL becomes a null field, which primitive getters such as getInt
        // cannot report.
        MemberProfile userObj = new MemberProfile(
            cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), // id
            cursor.getString(1), // nickName
            cursor.isNull(2) ? null : cursor.getString(2), // memberIntroduction
            cursor.isNull(3) ? null : cursor.getString(3), // avatarUrl
            cursor.isNull(4) ? null : Short.valueOf(cursor.getShort(4)), // sex
            cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5)), // supportNum
            cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6)), // askNum
            cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7)), // answerNum
            cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8)), // followQuestionNum
            cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9)), // followTopicNum
            cursor.isNull(10) ? null : cursor.getString(10), // sessionId
            cursor.isNull(11) ? null : Integer.valueOf(cursor.getInt(11)), // hasMyNews
            cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12)), // newFlag
            cursor.isNull(13) ? null : Integer.valueOf(cursor.getInt(13)) // pushStatus
        );
        return userObj;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, MemberProfile entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base class that the entity's key may be written after insert, which is
        // when updateKeyAfterInsert is called.
        return true;
    }

}
