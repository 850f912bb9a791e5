/*
 * Persists QuestionDetail objects in the SQLite table QUESTION_DETAIL, the widest of these tables
 * with fifteen columns keyed by questionId. createTable fixes the column order, and bindValues
 * writes the fields at positions one higher than the cursor indices readEntity reads, so
 * QUESTION_TOPIC is bound at 2 and read at 1. Nullable fields go in as SQL NULL and come back as
 * null. When an insert runs with no key, updateKeyAfterInsert stores the rowid SQLite chose back
 * into the entity. The Properties constants describe the same columns for building queries.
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
 * DAO 为实体 QuestionDetail 定制的数据访问对象。
*/
public class QuestionDetailDao extends AbstractDao<QuestionDetail, Long> {

    /**
     * Used in the refresh exception message; the SQL literals repeat the name on their own.
     */
    public static final String TABLENAME = "QUESTION_DETAIL";

    /** 
     * QUESTION_DETAIL 表各列的属性。
    */
    public static class Properties {
         /**
          * Each leading number equals that column's index in QuestionDetailDao's createTable and
          * cursor reads. id is the only entry marked true and maps to questionId, the INTEGER PRIMARY
          * KEY column. Two Short entries, followedFlag and warningFlag, match the getShort reads. Any
          * new column must be appended here and in createTable, bindValues and readEntity together.
          */
         public final static Property Id = new Property(0, Long.class, "id", true, "questionId");
         public final static Property QuestionTopic = new Property(1, String.class, "questionTopic", false, "QUESTION_TOPIC");
         public final static Property MemberId = new Property(2, Long.class, "memberId", false, "MEMBER_ID");
         public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
         public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
         /**
          * TOTAL_ANSWER_NUM, MEMBER_ANSWER_FLAG and MEMBER_ANSWER_ID are declared as Integer,
          * Integer and Long, and the binds and getInt/getLong reads use the same widths.
          */
         public final static Property TotalAnswerNum = new Property(5, Integer.class, "totalAnswerNum", false, "TOTAL_ANSWER_NUM");
         public final static Property MemberAnswerFlag = new Property(6, Integer.class, "memberAnswerFlag", false, "MEMBER_ANSWER_FLAG");
         public final static Property MemberAnswerId = new Property(7, Long.class, "memberAnswerId", false, "MEMBER_ANSWER_ID");
         public final static Property FollowedNum = new Property(8, Integer.class, "followedNum", false, "FOLLOWED_NUM");
         public final static Property FollowedFlag = new Property(9, Short.class, "followedFlag", false, "FOLLOWED_FLAG");
         public final static Property CommentNum = new Property(10, Integer.class, "commentNum", false, "COMMENT_NUM");
         public final static Property WarningFlag = new Property(11, Short.class, "warningFlag", false, "WARNING_FLAG");
         public final static Property ShareUrl = new Property(12, String.class, "shareUrl", false, "SHARE_URL");
         public final static Property CreateTime = new Property(13, Date.class, "createTime", false, "CREATE_TIME");
         public final static Property Pages = new Property(14, Integer.class, "pages", false, "PAGES");
    };

    /**
     * Both arguments go straight to AbstractDao, which holds the prepared statements and the
     * identity scope this DAO uses.
     */
    public QuestionDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建表。 */
    public static void createTable(SQLiteDatabase db) {
        // Empty, so the SQL reads "CREATE TABLE 'QUESTION_DETAIL'".
        String constraint = "";
        // This fails if QUESTION_DETAIL already exists. 'questionId' INTEGER PRIMARY KEY is an
        // alias for the rowid. These 15 columns set cursor indices 0-14 and bind positions 1-15;
        // for example, SHARE_URL is read at 12 and bound at 13. Reordering them breaks both bindValues and
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "'QUESTION_DETAIL' ("
            + "'questionId' INTEGER PRIMARY KEY ," + // 0: id
            "'QUESTION_TOPIC' TEXT," + // 1: questionTopic
            "'MEMBER_ID' INTEGER," + // 2: memberId
            "'NICK_NAME' TEXT," + // 3: nickName
            "'DESCRIPTION' TEXT," + // 4: description
            "'TOTAL_ANSWER_NUM' INTEGER," + // 5: totalAnswerNum
            "'MEMBER_ANSWER_FLAG' INTEGER," + // 6: memberAnswerFlag
            "'MEMBER_ANSWER_ID' INTEGER," + // 7: memberAnswerId
            "'FOLLOWED_NUM' INTEGER," + // 8: followedNum
            "'FOLLOWED_FLAG' INTEGER," + // 9: followedFlag
            "'COMMENT_NUM' INTEGER," + // 10: commentNum
            "'WARNING_FLAG' INTEGER," + // 11: warningFlag
            "'SHARE_URL' TEXT," + // 12: shareUrl
            "'CREATE_TIME' INTEGER," + // 13: createTime
            "'PAGES' INTEGER);"); // 14: pages
    }

    /** 删除表。 */
    public static void dropTable(SQLiteDatabase db) {
        // Does nothing if the table is missing, so it is safe to call before createTable during a
        // rebuild.
        String sql = "DROP TABLE IF EXISTS 'QUESTION_DETAIL'";
        db.execSQL(sql);
    }

    /** 将实体各字段绑定到语句。 */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionDetail entity) {
        // The statement is reused between rows; without clearing, a null field would silently keep
        // the previous row's bound value.
        stmt.clearBindings();
 
        // Null leaves parameter 1 NULL and SQLite supplies the rowid; a set questionId is stored
        // as given.
        Long id = entity.getQuestionId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String questionTopic = entity.getQuestionTopic();
        if (questionTopic != null) {
            stmt.bindString(2, questionTopic);
        }
 
        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(3, memberId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        Integer totalAnswerNum = entity.getTotalAnswerNum();
        if (totalAnswerNum != null) {
            stmt.bindLong(6, totalAnswerNum);
        }
 
        // memberAnswerFlag is an Integer, unlike the two Short flags, so it is bound and read back
        // with full int width.
        Integer memberAnswerFlag = entity.getMemberAnswerFlag();
        if (memberAnswerFlag != null) {
            stmt.bindLong(7, memberAnswerFlag);
        }
 
        Long memberAnswerId = entity.getMemberAnswerId();
        if (memberAnswerId != null) {
            stmt.bindLong(8, memberAnswerId);
        }
 
        Integer followedNum = entity.getFollowedNum();
        if (followedNum != null) {
            stmt.bindLong(9, followedNum);
        }
 
        // followedFlag and warningFlag are Shorts widened to long here and narrowed back with
        // getShort in readEntity.
        Short followedFlag = entity.getFollowedFlag();
        if (followedFlag != null) {
            stmt.bindLong(10, followedFlag);
        }
 
        Integer commentNum = entity.getCommentNum();
        if (commentNum != null) {
            stmt.bindLong(11, commentNum);
        }
 
        Short warningFlag = entity.getWarningFlag();
        if (warningFlag != null) {
            stmt.bindLong(12, warningFlag);
        }
 
        // Bound at 13 and read at cursor index 12, the one-higher pattern used for every column.
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(13, shareUrl);
        }
 
        // Stored as epoch milliseconds, so a Date of 2000 ms after the epoch becomes 2000 and
        // readEntity makes new Date(2000) from it.
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(14, createTime.getTime());
        }
 
        // PAGES is the last column, bound at 15 and read at index 14; a new column would go after
        // it in all four places.
        Integer pages = entity.getPages();
        if (pages != null) {
            stmt.bindLong(15, pages);
        }
    }

    /** 从游标读取主键。 */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is read from fixed index 0, with no offset added.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    

    /** 从游标读取实体。 */
    @Override
    public final QuestionDetail readEntity(Cursor cursor, int offset) {
        // Every column is read by its fixed index, and each is tested with isNull first, so NULL
        // gives a null field instead of a zero or empty default.
        QuestionDetail entity = new QuestionDetail( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // questionTopic
            cursor.isNull(2) ? null : cursor.getLong(2), // memberId
            cursor.isNull(3) ? null : cursor.getString(3), // nickName
            cursor.isNull(4) ? null : cursor.getString(4), // description
            cursor.isNull(5) ? null : cursor.getInt(5), // totalAnswerNum
            cursor.isNull(6) ? null : cursor.getInt(6), // memberAnswerFlag
            cursor.isNull(7) ? null : cursor.getLong(7), // memberAnswerId
            cursor.isNull(8) ? null : cursor.getInt(8), // followedNum
            cursor.isNull(9) ? null : cursor.getShort(9), // followedFlag
            cursor.isNull(10) ? null : cursor.getInt(10), // commentNum
            cursor.isNull(11) ? null : cursor.getShort(11), // warningFlag
            cursor.isNull(12) ? null : cursor.getString(12), // shareUrl
            cursor.isNull(13) ? null : new Date(cursor.getLong(13)), // createTime
            cursor.isNull(14) ? null : cursor.getInt(14) // pages
        );
        return entity;
    }
    
    /** 插入后将行号写回实体的主键。 */
    @Override
    protected final Long updateKeyAfterInsert(QuestionDetail entity, long rowId) {
        // After an insert the assigned rowid becomes questionId, and the same value is returned
        // for the base class to use as the key.
        entity.setQuestionId(rowId);
        return rowId;
    }
    
    /** 取实体的主键。 */
    @Override
    public final Long getKey(QuestionDetail entity) {
        // A null entity gives a null key; otherwise the current questionId, which may itself be
        // null before the first insert.
        if(entity != null) {
            return entity.getQuestionId();
        } else {
            return null;
        }
    }
    

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, QuestionDetail entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class set the key on the entity after insert.
        return true;
    }

}
