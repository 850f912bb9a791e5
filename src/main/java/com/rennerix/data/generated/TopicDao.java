/*
 * Maps Topic objects to rows of the SQLite table TOPIC for the greenDAO base class, which calls
 * these methods when it creates, inserts, updates, loads and keys entities. createTable and
 * dropTable set up and remove the table. bindValues copies an entity's fields into statement
 * parameters; readEntity and readKey rebuild values from a cursor row; updateKeyAfterInsert writes
 * the new row id back into the entity. All of them share one column layout: a column's position in
 * createTable is its cursor index and its Property ordinal, and is one less than its bind index.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table TOPIC.
 */
public class TopicDao extends AbstractDao<Topic, Long> {

    public static final String TABLENAME = "TOPIC";

    /**
     * Column properties of entity Topic.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name,
         * and query conditions are built from them, so the column name must match createTable;
         * here the key column is topicId rather than _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "topicId");
        public final static Property TopicName = new Property(1, String.class, "topicName", false, "TOPIC_NAME");
        public final static Property FollowedNum = new Property(2, Integer.class, "followedNum", false, "FOLLOWED_NUM");
        public final static Property FollowedFlag = new Property(3, Integer.class, "followedFlag", false, "FOLLOWED_FLAG");
        public final static Property Sequence = new Property(4, Integer.class, "sequence", false, "SEQUENCE");
        public final static Property QuestionPages = new Property(5, Integer.class, "questionPages", false, "QUESTION_PAGES");
    }

    public TopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("");
        sb.append("'TOPIC' (");
        // INTEGER PRIMARY KEY without AUTOINCREMENT makes topicId the SQLite rowid: a bound id is
        // stored as given, while a null one gets a new rowid, normally one above the current
        // largest, so the id of a deleted top row can come back.
        sb.append("'topicId' INTEGER PRIMARY KEY ,"); // 0: id
        sb.append("'TOPIC_NAME' TEXT,"); // 1: topicName
        sb.append("'FOLLOWED_NUM' INTEGER,"); // 2: followedNum
        sb.append("'FOLLOWED_FLAG' INTEGER,"); // 3: followedFlag
        sb.append("'SEQUENCE' INTEGER,"); // 4: sequence
        sb.append("'QUESTION_PAGES' INTEGER);"); // 5: questionPages
        // execSQL throws an SQLException if TOPIC already exists, since this statement has no IF
        // NOT EXISTS.
        db.execSQL(sb.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'TOPIC'";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Topic entity) {
        // Parameters left unbound are NULL, so clearing first stops a value bound for an earlier
        // entity on this statement from staying in place when the current field is null.
        stmt.clearBindings();
 
        Long id = entity.getTopicId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(2, topicName);
        }
 
        Integer followedNum = entity.getFollowedNum();
        if (followedNum != null) {
            // Integer fields are widened to long, the only integer bind SQLiteStatement offers,
            // and are read back with getInt in readEntity.
            stmt.bindLong(3, followedNum);
        }
 
        Integer followedFlag = entity.getFollowedFlag();
        if (followedFlag != null) {
            stmt.bindLong(4, followedFlag);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(5, sequence);
        }
 
        Integer questionPages = entity.getQuestionPages();
        if (questionPages != null) {
            stmt.bindLong(6, questionPages);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Topic entity, long rowId) {
        // rowId is the new row's rowid, which for this table is topicId itself; inserting a Topic
        // with a null id that SQLite numbers 7 leaves the entity holding 7.
        entity.setTopicId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public final Long getKey(Topic entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getTopicId();
        }
        else {
            return null;
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key comes from cursor column 0 whatever offset holds, so the topicId column has to
        // be first in the row.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    @Override
    public final Topic readEntity(Cursor cursor, int offset) {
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

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, Topic entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
