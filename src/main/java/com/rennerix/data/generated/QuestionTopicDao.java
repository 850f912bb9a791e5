package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO 为实体 TopicInfo 定制的数据访问对象。
*/
public class QuestionTopicDao extends a.a.a.a_2 {

    /**
     * The same table name is written out again in createTable and dropTable, so a rename has to
     * change all three places.
     */
    public static final String TABLENAME = "QUESTION_TOPIC";

    public QuestionTopicDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建表。 */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // This fails if QUESTION_TOPIC already exists. The key column is '_id', and AUTOINCREMENT
        // keeps keys from deleted rows from being reused. Column order sets cursor indices 0-5 and
        // bind positions 1-6.
        db.execSQL("CREATE TABLE " + constraint + "'QUESTION_TOPIC' ("
            + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
            "'TOPIC_ID' INTEGER," + // 1: topicId
            "'TOPIC_NAME' TEXT," + // 2: topicName
            "'FOLLOWED_NUM' INTEGER," + // 3: followedNum
            "'QUESTION_ID' INTEGER," + // 4: questionId
            "'SEQUENCE' INTEGER);"); // 5: sequence
    }

    /** 删除表。 */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'QUESTION_TOPIC'";
        db.execSQL(sql);
    }

    /** 将实体各字段绑定到语句。 */
    @Override
    protected final void a(SQLiteStatement stmt, Object item) {
        TopicInfo entity = (TopicInfo) item;
        // The statement is reused and null fields are skipped, so without clearing, a null field
        // would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getRecordId();
        if (id != null) {
            // With no id bound, SQLite assigns a new key larger than any used before in this
            // table.
            stmt.bindLong(1, id);
        }
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(2, topicId);
        }
 
        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(3, topicName);
        }
 
        Integer followedNum = entity.getFollowedNum();
        if (followedNum != null) {
            stmt.bindLong(4, followedNum);
        }
 
        Long questionId = entity.getCacheTime();
        if (questionId != null) {
            stmt.bindLong(5, questionId);
        }
 
        Integer localFlag = entity.getLocalFlag();
        if (localFlag != null) {
            stmt.bindLong(6, localFlag);
        }
    }

    /** 从游标读取主键。 */
    @Override
    public final Object a(Cursor cursor) {
        // A NULL key column returns null, not a number.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    

    /** 从游标读取实体。 */
    @Override
    public final Object b(Cursor cursor) {
        // Arguments follow column order 0-5. Each column is checked for NULL before it is read.
        TopicInfo entity = new TopicInfo( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getLong(1), // topicId
            cursor.isNull(2) ? null : cursor.getString(2), // topicName
            cursor.isNull(3) ? null : cursor.getInt(3), // followedNum
            cursor.isNull(4) ? null : cursor.getLong(4), // questionId
            cursor.isNull(5) ? null : cursor.getInt(5) // sequence
        );
        return entity;
    }
    
    /** 插入后将行号写回实体的主键。 */
    @Override
    protected final Object a(Object item, long rowId) {
        ((TopicInfo) item).setRecordId(rowId);
        // Returns the rowid just written back as the entity's key.
        return rowId;
    }
    
    /** 取实体的主键。 */
    @Override
    public final Object a(Object item) {
        TopicInfo entity = (TopicInfo) item;
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }
    
}
