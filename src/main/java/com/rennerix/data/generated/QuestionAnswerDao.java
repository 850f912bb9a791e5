/*
 * Stores AnswerAuthor objects in the SQLite table QUESTION_ANSWER, with answerId as the INTEGER
 * PRIMARY KEY and nine columns in all. bindValues fills statement parameters 1-9 from the entity,
 * and readEntity rebuilds an entity from cursor indices 0-8 in the same order. After an insert,
 * updateKeyAfterInsert writes the rowid into answerId so the entity can later be updated or
 * deleted by key. QUESTION_ID and SEQUENCE are plain INTEGER columns with no foreign-key or unique
 * constraint.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO 为实体 AnswerAuthor 定制的数据访问对象。
*/
public class QuestionAnswerDao extends AbstractDao<AnswerAuthor, Long> {

    /**
     * Referenced by the refresh path's exception message; the SQL strings repeat the name
     * literally, so a rename must change both.
     */
    public static final String TABLENAME = "QUESTION_ANSWER";

    /** 
     * QUESTION_ANSWER 表各列的属性。
    */
    public static class Properties {
         /**
          * Index 0 and true mark the key; its column is answerId, and the entity's getAnswerId and
          * setAnswerId read and write it.
          */
         public final static Property Id = new Property(0, Long.class, "id", true, "answerId");
         public final static Property MemberId = new Property(1, Long.class, "memberId", false, "MEMBER_ID");
         public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
         public final static Property MemberIntroduction = new Property(3, String.class, "memberIntroduction", false, "MEMBER_INTRODUCTION");
         public final static Property AnswerContent = new Property(4, String.class, "answerContent", false, "ANSWER_CONTENT");
         public final static Property SupportNum = new Property(5, Integer.class, "supportNum", false, "SUPPORT_NUM");
         /**
          * Stored as epoch milliseconds in an INTEGER column, so a Date 1500 ms after the epoch is
          * saved as 1500.
          */
         public final static Property CreateTime = new Property(6, Date.class, "createTime", false, "CREATE_TIME");
         public final static Property QuestionId = new Property(7, Long.class, "questionId", false, "QUESTION_ID");
         public final static Property Sequence = new Property(8, Integer.class, "sequence", false, "SEQUENCE");
    };

    public QuestionAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建表。 */
    public static void createTable(SQLiteDatabase db) {
        // Empty, so no clause is added between CREATE TABLE and the table name.
        String constraint = "";
        // There is no IF NOT EXISTS, so this throws if QUESTION_ANSWER is already present;
        // dropTable has to run first when rebuilding.
        db.execSQL("CREATE TABLE " + constraint + "'QUESTION_ANSWER' ("
            + "'answerId' INTEGER PRIMARY KEY ," + // 0: id
            "'MEMBER_ID' INTEGER," + // 1: memberId
            "'NICK_NAME' TEXT," + // 2: nickName
            "'MEMBER_INTRODUCTION' TEXT," + // 3: memberIntroduction
            "'ANSWER_CONTENT' TEXT," + // 4: answerContent
            "'SUPPORT_NUM' INTEGER," + // 5: supportNum
            "'CREATE_TIME' INTEGER," + // 6: createTime
            "'QUESTION_ID' INTEGER," + // 7: questionId
            "'SEQUENCE' INTEGER);"); // 8: sequence
    }

    /** 删除表。 */
    public static void dropTable(SQLiteDatabase db) {
        // Safe to call when the table was never created, because of IF EXISTS.
        String sql = "DROP TABLE IF EXISTS 'QUESTION_ANSWER'";
        db.execSQL(sql);
    }

    /** 将实体各字段绑定到语句。 */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AnswerAuthor entity) {
        // Clears the previous entity's values from the reused statement, so each null field below
        // is written as NULL.
        stmt.clearBindings();
 
        // A null answerId leaves parameter 1 NULL so SQLite assigns the rowid; a set value keeps
        // the key chosen by the caller.
        Long id = entity.getAnswerId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(2, memberId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String memberIntroduction = entity.getMemberIntroduction();
        if (memberIntroduction != null) {
            stmt.bindString(4, memberIntroduction);
        }
 
        String answerContent = entity.getAnswerContent();
        if (answerContent != null) {
            stmt.bindString(5, answerContent);
        }
 
        Integer supportNum = entity.getSupportNum();
        if (supportNum != null) {
            stmt.bindLong(6, supportNum);
        }
 
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // getTime gives milliseconds since the epoch, the same unit readEntity passes to new
            // Date(long).
            stmt.bindLong(7, createTime.getTime());
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(8, questionId);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(9, sequence);
        }
    }

    /** 从游标读取主键。 */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads index 0 directly, without adding offset, so the key must be the first column of
        // the cursor.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    

    /** 从游标读取实体。 */
    @Override
    public final AnswerAuthor readEntity(Cursor cursor, int offset) {
        // Null checks come before each typed getter, so a NULL column comes back as a null field
        // rather than 0.
        AnswerAuthor entity = new AnswerAuthor( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getLong(1), // memberId
            cursor.isNull(2) ? null : cursor.getString(2), // nickName
            cursor.isNull(3) ? null : cursor.getString(3), // memberIntroduction
            cursor.isNull(4) ? null : cursor.getString(4), // answerContent
            cursor.isNull(5) ? null : cursor.getInt(5), // supportNum
            cursor.isNull(6) ? null : new Date(cursor.getLong(6)), // createTime
            cursor.isNull(7) ? null : cursor.getLong(7), // questionId
            cursor.isNull(8) ? null : cursor.getInt(8) // sequence
        );
        return entity;
    }
    
    /** 插入后将行号写回实体的主键。 */
    @Override
    protected final Long updateKeyAfterInsert(AnswerAuthor entity, long rowId) {
        // Puts the SQLite-assigned rowid into answerId and returns it as the key used by the base
        // class.
        entity.setAnswerId(rowId);
        return rowId;
    }
    
    /** 取实体的主键。 */
    @Override
    public final Long getKey(AnswerAuthor entity) {
        // Returns null for a null entity; for a saved entity it is the answerId set at insert or
        // by the caller.
        if(entity != null) {
            return entity.getAnswerId();
        } else {
            return null;
        }
    }
    

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, AnswerAuthor entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class change the entity, including writing the new key back after
        // insert.
        return true;
    }

}
