/*
 * Maps NewsAction objects to rows of the SQLite table NEWS_ITEM and back, as a greenDAO
 * AbstractDao keyed by a Long. createTable and dropTable set up and remove the table, and the
 * Properties constants describe its twelve columns for queries. On writes, bindValues copies
 * entity fields into a reused statement, and updateKeyAfterInsert stores the new rowid back on the
 * entity. On reads, readKey and readEntity rebuild keys and entities from cursor columns by
 * position. The column order in createTable, the bind positions and the cursor indices must stay
 * in step.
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
 * DAO 为实体 NewsAction 定制的数据访问对象。
*/
public class NewsItemDao extends AbstractDao<NewsAction, Long> {

    /**
     * Used as the table name in the SQL text of this DAO and in the message of the unsupported
     * refresh path.
     */
    public static final String TABLENAME = "NEWS_ITEM";

    /** 
     * NEWS_ITEM 表各列的属性。
    */
    public static class Properties {
         /**
          * The first argument is the column's position, matching cursor index 0; true marks the
          * primary key, whose column is named newId rather than an upper-case name like the
          * others.
          */
         public final static Property Id = new Property(0, Long.class, "id", true, "newId");
         public final static Property MemberId = new Property(1, Long.class, "memberId", false, "MEMBER_ID");
         public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
         public final static Property ActionType = new Property(3, Short.class, "actionType", false, "ACTION_TYPE");
         public final static Property QuestionId = new Property(4, Long.class, "questionId", false, "QUESTION_ID");
         public final static Property QuestionTopic = new Property(5, String.class, "questionTopic", false, "QUESTION_TOPIC");
         public final static Property AnswerId = new Property(6, Long.class, "answerId", false, "ANSWER_ID");
         public final static Property AnswerContent = new Property(7, String.class, "answerContent", false, "ANSWER_CONTENT");
         public final static Property SupportNum = new Property(8, Integer.class, "supportNum", false, "SUPPORT_NUM");
         /**
          * Declared as Date but stored in an INTEGER column; bindValues and readEntity do the
          * conversion through epoch milliseconds.
          */
         public final static Property CreateTime = new Property(9, Date.class, "createTime", false, "CREATE_TIME");
         public final static Property FollowedMark = new Property(10, Short.class, "followedMark", false, "FOLLOWED_MARK");
         public final static Property Sequence = new Property(11, Integer.class, "sequence", false, "SEQUENCE");
    };

    /**
     * The config carries the table's statements and property data for the base class; the session
     * ties this DAO to the other DAOs sharing the same database.
     */
    public NewsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建表。 */
    public static void createTable(SQLiteDatabase db) {
        // Empty here, so the statement begins "CREATE TABLE 'NEWS_ITEM'" with nothing between the
        // keyword and the name.
        String constraint = "";
        // This fails if NEWS_ITEM already exists, because there is no IF NOT EXISTS. 'newId'
        // INTEGER PRIMARY KEY is an alias for the SQLite rowid. The column order here sets the
        // cursor indices 0-11 read in readEntity and the bind positions 1-12 used in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'NEWS_ITEM' ("
            + "'newId' INTEGER PRIMARY KEY ," + // 0: id
            "'MEMBER_ID' INTEGER," + // 1: memberId
            "'NICK_NAME' TEXT," + // 2: nickName
            "'ACTION_TYPE' INTEGER," + // 3: actionType
            "'QUESTION_ID' INTEGER," + // 4: questionId
            "'QUESTION_TOPIC' TEXT," + // 5: questionTopic
            "'ANSWER_ID' INTEGER," + // 6: answerId
            "'ANSWER_CONTENT' TEXT," + // 7: answerContent
            "'SUPPORT_NUM' INTEGER," + // 8: supportNum
            "'CREATE_TIME' INTEGER," + // 9: createTime
            "'FOLLOWED_MARK' INTEGER," + // 10: followedMark
            "'SEQUENCE' INTEGER);"); // 11: sequence
    }

    /** 删除表。 */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS turns the drop into a no-op when the table is absent, so it can run before
        // createTable on a fresh database.
        String sql = "DROP TABLE IF EXISTS 'NEWS_ITEM'";
        db.execSQL(sql);
    }

    /** 将实体各字段绑定到语句。 */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsAction entity) {
        // The base class reuses the same statement for many rows, so old values must be cleared;
        // otherwise a null field here would keep the previous row's value instead of writing NULL.
        stmt.clearBindings();
 
        // When the id is null, parameter 1 stays NULL and SQLite picks the next rowid for the
        // INTEGER PRIMARY KEY; a non-null id inserts or replaces at that exact key.
        Long id = entity.getNewsId();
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
 
        // The Short is widened to long for bindLong; readEntity narrows it back with getShort.
        Short actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindLong(4, actionType);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(5, questionId);
        }
 
        String questionTopic = entity.getQuestionTopic();
        if (questionTopic != null) {
            stmt.bindString(6, questionTopic);
        }
 
        Long answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindLong(7, answerId);
        }
 
        String answerContent = entity.getAnswerContent();
        if (answerContent != null) {
            stmt.bindString(8, answerContent);
        }
 
        Integer supportNum = entity.getSupportNum();
        if (supportNum != null) {
            stmt.bindLong(9, supportNum);
        }
 
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Stored as milliseconds since the epoch. readEntity rebuilds the Date from that number with
            // new Date(long).
            stmt.bindLong(10, createTime.getTime());
        }
 
        Short followedMark = entity.getFollowedMark();
        if (followedMark != null) {
            stmt.bindLong(11, followedMark);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(12, sequence);
        }
    }

    /** 从游标读取主键。 */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key sits at fixed cursor index 0, and offset is not added to it, so this holds only
        // when the table's columns start the cursor.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    

    /** 从游标读取实体。 */
    @Override
    public final NewsAction readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so that a NULL becomes a null field instead of a
        // zero or empty value from the typed getters.
        NewsAction entity = new NewsAction( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getLong(1), // memberId
            cursor.isNull(2) ? null : cursor.getString(2), // nickName
            cursor.isNull(3) ? null : cursor.getShort(3), // actionType
            cursor.isNull(4) ? null : cursor.getLong(4), // questionId
            cursor.isNull(5) ? null : cursor.getString(5), // questionTopic
            cursor.isNull(6) ? null : cursor.getLong(6), // answerId
            cursor.isNull(7) ? null : cursor.getString(7), // answerContent
            cursor.isNull(8) ? null : cursor.getInt(8), // supportNum
            cursor.isNull(9) ? null : new Date(cursor.getLong(9)), // createTime
            cursor.isNull(10) ? null : cursor.getShort(10), // followedMark
            cursor.isNull(11) ? null : cursor.getInt(11) // sequence
        );
        return entity;
    }
    
    /** 插入后将行号写回实体的主键。 */
    @Override
    protected final Long updateKeyAfterInsert(NewsAction entity, long rowId) {
        // Called after an insert; an entity inserted with a null id gets the rowid SQLite
        // assigned, for example 42, and the same value is returned as the key.
        entity.setNewsId(rowId);
        return rowId;
    }
    
    /** 取实体的主键。 */
    @Override
    public final Long getKey(NewsAction entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getNewsId();
        } else {
            return null;
        }
    }
    

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, NewsAction entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base class it may change the entity, such as writing the generated key
        // back through updateKeyAfterInsert after an insert.
        return true;
    }

}
