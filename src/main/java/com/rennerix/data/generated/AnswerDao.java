package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps Answer entities to the ANSWER table. Column n in createTable is bound at position n+1 and
 * read at cursor index n, so reordering columns means changing all three places.
 */
public class AnswerDao extends a.a.a.a_2 {

    public static final String TABLENAME = "ANSWER";

    public AnswerDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // answerId is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one when
        // the id is left unbound.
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
        // Removes the table together with all its rows, and raises no error when the table is
        // absent.
        String sql = "DROP TABLE IF EXISTS 'ANSWER'";
        db.execSQL(sql);
    }

    @Override
    public final Object a(Cursor cursor) {
        // The key is column 0; a NULL there yields null rather than a number.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Object a(Object o) {
        // A null entity gives a null key instead of throwing.
        Answer entity = (Answer) o;
        if (entity != null) {
            return entity.getAnswerId();
        } else {
            return null;
        }
    }

    @Override
    protected final Object a(Object o, long rowId) {
        ((Answer) o).setAnswerId(rowId);
        // Copies the row id SQLite assigned onto the entity and returns the same value boxed.
        return rowId;
    }

    @Override
    protected final void a(SQLiteStatement stmt, Object o) {
        Answer entity = (Answer) o;
        // Clearing first makes every skipped null field bind as NULL, instead of keeping the value
        // left by the previous entity that used this statement.
        stmt.clearBindings();

        Long id = entity.getAnswerId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }

        // Position 3 is the QUESTION_NAME column; every position here equals the cursor index plus
        // one.
        String questionName = entity.getQuestionTopic();
        if (questionName != null) {
            stmt.bindString(3, questionName);
        }

        String questionDescription = entity.getQuestionTitle();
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
            // Stored as epoch milliseconds and rebuilt in b with new Date(long); for example, 1500
            // reads back as 1.5 seconds past the epoch.
            stmt.bindLong(14, createTime.getTime());
        }
    }

    @Override
    public final Object b(Cursor cursor) {
        // Every ANSWER column is nullable, so each one is null-checked and a NULL stays null in
        // the boxed fields.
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

}
