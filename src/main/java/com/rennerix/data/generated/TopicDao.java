package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table TOPIC.
 */
public class TopicDao extends a.a.a.a_2 {

    public static final String TABLENAME = "TOPIC";

    public TopicDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        // Column order must match the bind positions, one higher, and the cursor indices, the
        // same, used below.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("");
        sb.append("'TOPIC' (");
        // Plain INTEGER PRIMARY KEY without AUTOINCREMENT. A non-null topicId is stored as given.
        // A null one gets a row id chosen by SQLite, and ids of deleted rows can come back.
        sb.append("'topicId' INTEGER PRIMARY KEY ,"); // 0: id
        sb.append("'TOPIC_NAME' TEXT,"); // 1: topicName
        sb.append("'FOLLOWED_NUM' INTEGER,"); // 2: followedNum
        sb.append("'FOLLOWED_FLAG' INTEGER,"); // 3: followedFlag
        sb.append("'SEQUENCE' INTEGER,"); // 4: sequence
        sb.append("'QUESTION_PAGES' INTEGER);"); // 5: questionPages
        db.execSQL(sb.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'TOPIC'";
        db.execSQL(sql);
    }

    @Override
    protected final void a(SQLiteStatement stmt, Object entity) {
        Topic topicObj = (Topic) entity;
        // Clears values left from the last row, so null fields below insert as NULL.
        stmt.clearBindings();
 
        Long id = topicObj.getTopicId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String topicName = topicObj.getTopicName();
        if (topicName != null) {
            stmt.bindString(2, topicName);
        }
 
        Integer followedNum = topicObj.getFollowedNum();
        if (followedNum != null) {
            // The int widens to long on bind. Reading it back with getInt returns the same value.
            stmt.bindLong(3, followedNum);
        }
 
        Integer followedFlag = topicObj.getFollowedFlag();
        if (followedFlag != null) {
            stmt.bindLong(4, followedFlag);
        }
 
        Integer sequence = topicObj.getSequence();
        if (sequence != null) {
            stmt.bindLong(5, sequence);
        }
 
        Integer questionPages = topicObj.getQuestionPages();
        if (questionPages != null) {
            stmt.bindLong(6, questionPages);
        }
    }

    /**
     * The assigned row id becomes the topicId, since that column is the primary key.
     */
    @Override
    protected final Object a(Object entity, long rowId) {
        ((Topic) entity).setTopicId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public final Object a(Object entity) {
        Topic topicObj = (Topic) entity;
        if (topicObj != null) {
            return topicObj.getTopicId();
        }
        else {
            return null;
        }
    }

    @Override
    public final Object a(Cursor cursor) {
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    @Override
    public final Object b(Cursor cursor) {
        Topic topicObj = new Topic(
            cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), // id
            cursor.isNull(1) ? null : cursor.getString(1), // topicName
            cursor.isNull(2) ? null : Integer.valueOf(cursor.getInt(2)), // followedNum
            cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3)), // followedFlag
            cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4)), // sequence
            cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5)) // questionPages
        );
        return topicObj;
    }

}
