/*
 * Keeps TopicInfo objects in the SQLite table QUESTION_TOPIC, whose own AUTOINCREMENT _id is
 * separate from the TOPIC_ID value the entity carries. Each row pairs a topic id, name and
 * follower count with a question id and a sequence. The schema has no unique constraint, so one
 * topic can appear in many rows, for example once for each question. bindValues writes six
 * parameters in createTable order, readEntity reads the same six cursor indices, and
 * updateKeyAfterInsert copies the new _id into the entity.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO 为实体 TopicInfo 定制的数据访问对象。
*/
public class QuestionTopicDao extends AbstractDao<TopicInfo, Long> {

    public static final String TABLENAME = "QUESTION_TOPIC";

    /** 
     * QUESTION_TOPIC 表各列的属性。
    */
    public static class Properties {
         /**
          * The key column is named _id and maps to the entity's id field, not to topicId.
          */
         public final static Property Id = new Property(0, Long.class, "id", true, "_id");
         /**
          * TOPIC_ID is plain data; it does not identify the row, and repeated values are allowed.
          */
         public final static Property TopicId = new Property(1, Long.class, "topicId", false, "TOPIC_ID");
         public final static Property TopicName = new Property(2, String.class, "topicName", false, "TOPIC_NAME");
         public final static Property FollowedNum = new Property(3, Integer.class, "followedNum", false, "FOLLOWED_NUM");
         public final static Property QuestionId = new Property(4, Long.class, "questionId", false, "QUESTION_ID");
         public final static Property Sequence = new Property(5, Integer.class, "sequence", false, "SEQUENCE");
    };

    public QuestionTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建表。 */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // Fails if QUESTION_TOPIC already exists; AUTOINCREMENT keeps ids from being reused after
        // deletes.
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
        // IF EXISTS avoids an error when the table was never made.
        String sql = "DROP TABLE IF EXISTS 'QUESTION_TOPIC'";
        db.execSQL(sql);
    }

    /** 将实体各字段绑定到语句。 */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicInfo entity) {
        // Clears the previous row's values from the reused statement so null fields are written as
        // NULL.
        stmt.clearBindings();
 
        // This is the row key, not the topic id; null lets SQLite assign the next _id.
        Long id = entity.getId();
        if (id != null) {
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
 
        // Together with sequence, this links the row to a question and its place there; the schema
        // does not enforce either.
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(5, questionId);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(6, sequence);
        }
    }

    /** 从游标读取主键。 */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads the key at index 0 with no offset added.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    

    /** 从游标读取实体。 */
    @Override
    public final TopicInfo readEntity(Cursor cursor, int offset) {
        // Six fixed indices in createTable order; isNull checks turn NULL into null fields.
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
    protected final Long updateKeyAfterInsert(TopicInfo entity, long rowId) {
        // The assigned _id goes into setId, so a TopicInfo saved twice without its id creates two
        // rows with different keys.
        entity.setId(rowId);
        return rowId;
    }
    
    /** 取实体的主键。 */
    @Override
    public final Long getKey(TopicInfo entity) {
        // Returns the row key from getId, or null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, TopicInfo entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class write the new _id back into the entity after insert.
        return true;
    }

}
