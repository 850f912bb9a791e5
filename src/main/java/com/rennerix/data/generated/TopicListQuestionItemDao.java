/*
 * Maps TopicListQuestionItem objects, each tying a question id and topic text to a topic id and a
 * sequence number, to rows of the SQLite table TOPIC_LIST_QUESTION_ITEM. The greenDAO base class
 * drives it: createTable builds the table, bindValues copies an entity's five fields into an
 * insert or update statement, and readEntity rebuilds an entity from a cursor row.
 * updateKeyAfterInsert then stores the generated _id back in the entity, and getKey and readKey
 * supply that key for lookups and caching. Column order is shared by createTable, the Property
 * ordinals, the bind positions and the cursor reads.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table TOPIC_LIST_QUESTION_ITEM.
 */
public class TopicListQuestionItemDao extends AbstractDao<TopicListQuestionItem, Long> {

    public static final String TABLENAME = "TOPIC_LIST_QUESTION_ITEM";

    /**
     * Column properties of entity TopicListQuestionItem.
     */
    public static class Properties {
        /**
         * Properties carry the column names used when building query conditions; ordinals 0 to 4
         * follow createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionTopic = new Property(2, String.class, "questionTopic", false, "QUESTION_TOPIC");
        public final static Property TopicId = new Property(3, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property Sequence = new Property(4, Integer.class, "sequence", false, "SEQUENCE");
    }

    public TopicListQuestionItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        // Column order must stay in step with the bind positions, index plus one, and the cursor
        // reads in readEntity.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("");
        sb.append("'TOPIC_LIST_QUESTION_ITEM' (");
        // AUTOINCREMENT means ids of deleted rows are never handed out again, so a null id at
        // insert always gets a new, larger value.
        sb.append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"); // 0: id
        sb.append("'QUESTION_ID' INTEGER,"); // 1: questionId
        sb.append("'QUESTION_TOPIC' TEXT,"); // 2: questionTopic
        sb.append("'TOPIC_ID' INTEGER,"); // 3: topicId
        sb.append("'SEQUENCE' INTEGER);"); // 4: sequence
        // execSQL throws an SQLException when the table exists already, since no IF NOT EXISTS is
        // given.
        db.execSQL(sb.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'TOPIC_LIST_QUESTION_ITEM'";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicListQuestionItem entity) {
        // Unbound parameters are NULL, so clearing first lets a null field store NULL instead of a
        // value left from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }
 
        String questionTopic = entity.getQuestionTopic();
        if (questionTopic != null) {
            stmt.bindString(3, questionTopic);
        }
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(4, topicId);
        }
 
        // The Integer sequence is widened to long for binding and comes back through getInt.
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(5, sequence);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(TopicListQuestionItem entity, long rowId) {
        // For an entity inserted with a null id, a rowid of 5 becomes its id, and 5 is also
        // returned as its key.
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public final Long getKey(TopicListQuestionItem entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        }
        else {
            return null;
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is always taken from column 0, not from offset, so _id has to be the row's first
        // column.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    @Override
    public final TopicListQuestionItem readEntity(Cursor cursor, int offset) {
        // Each getter is guarded by isNull because primitive reads cannot show NULL; an empty
        // column becomes a null field.
        TopicListQuestionItem topicListQuestionItemObj = new TopicListQuestionItem(
            cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), // id
            cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1)), // questionId
            cursor.isNull(2) ? null : cursor.getString(2), // questionTopic
            cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3)), // topicId
            cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4)) // sequence
        );
        return topicListQuestionItemObj;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, TopicListQuestionItem entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class write the generated key into the entity after insert through
        // updateKeyAfterInsert.
        return true;
    }

}
