package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for TypedAnswerFeed rows in MY_FOLLOW_ITEM. Three things must stay in step: the column order
 * in createTable, the bind slots in bindValues(stmt, entity) and the cursor indices in readEntity().
 */
public class MyFollowItemDao extends AbstractDao<TypedAnswerFeed, Long> {

    public static final String TABLENAME = "MY_FOLLOW_ITEM";

    /**
     * Column properties of entity TypedAnswerFeed.
     */
    public static class Properties {
        /**
         * Each first argument equals that column's position in createTable and its cursor index in
         * readEntity(). Each last argument is the column name exactly as created. Only the key entry passes
         * true.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");//primary key
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");//type
        public final static Property QuestionId = new Property(2, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionTopic = new Property(3, String.class, "questionTopic", false, "QUESTION_TOPIC");
        public final static Property AnswerId = new Property(4, Long.class, "answerId", false, "ANSWER_ID");
        public final static Property AnswerContent = new Property(5, String.class, "answerContent", false, "ANSWER_CONTENT");
        public final static Property SupportNum = new Property(6, Integer.class, "supportNum", false, "SUPPORT_NUM");
        public final static Property CreateTime = new Property(7, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property NickName = new Property(8, String.class, "nickName", false, "NICK_NAME");
        public final static Property MemberId = new Property(9, Long.class, "memberId", false, "MEMBER_ID");
        public final static Property TopicId = new Property(10, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property TopicName = new Property(11, String.class, "topicName", false, "TOPIC_NAME");
        public final static Property Sequence = new Property(12, Integer.class, "sequence", false, "SEQUENCE");
    }

    public MyFollowItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder constraint = new StringBuilder();

        // Thirteen columns, at cursor positions 0 to 12. There is no IF NOT EXISTS, so running
        // this on a database that already has the table throws.
        String sql = "CREATE TABLE " + (!constraint.toString().equals("") ? constraint.toString() : "") + "'" + TABLENAME + "' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + //0: id
                "'TYPE' INTEGER," + //1: type
                "'QUESTION_ID' INTEGER," + // 2: questionId
                "'QUESTION_TOPIC' TEXT," + // 3: questionTopic
                "'ANSWER_ID' INTEGER," + // 4: answerId
                "'ANSWER_CONTENT' TEXT," + // 5: answerContent
                "'SUPPORT_NUM' INTEGER," + // 6: supportNum
                "'CREATE_TIME' INTEGER," + // 7: createTime
                "'NICK_NAME' TEXT," + //8: nickName
                "'MEMBER_ID' INTEGER," + //9: memberId
                "'TOPIC_ID' INTEGER," + //10: topicId
                "'TOPIC_NAME' TEXT," + //11: topicName
                "'SEQUENCE' INTEGER);"; //12: sequence

        db.execSQL(sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS turns dropping a missing table into a no-op instead of an error.
        String sql = "DROP TABLE IF EXISTS '" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** Reads the primary key from the first column. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is always column 0. The isNull check returns null for a NULL key rather than 0.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public final Long getKey(TypedAnswerFeed entity) {
        return entity != null ? entity.getId() : null;
    }

    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(TypedAnswerFeed entity, long rowId) {
        entity.setId(rowId);
        // INTEGER PRIMARY KEY aliases the rowid, so rowId is the stored _id.
        return rowId;
    }

    /** Binds the entity's values to the statement, skipping nulls. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TypedAnswerFeed entity) {
        // After clearing, every slot is NULL. Skipped null fields therefore store NULL and never
        // carry over values from an earlier entity bound to the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind slots start at 1 and cursor columns at 0, so slot n fills column n-1. For
            // example, SEQUENCE is column 12 and slot 13.
            stmt.bindLong(1, id);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(3, questionId);
        }

        String questionTopic = entity.getQuestionTopic();
        if(questionTopic!=null){
            stmt.bindString(4, questionTopic);
        }

        Long answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindLong(5, answerId);
        }

        String answerContent = entity.getAnswerContent();
        if(answerContent!=null){
            stmt.bindString(6, answerContent);
        }

        Integer supportNum = entity.getSupportNum();
        if (supportNum != null) {
            stmt.bindLong(7, supportNum);
        }

        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Stored as milliseconds since the epoch. readEntity() builds the Date back from the same long,
            // so 1500 reads back as 1.5 seconds after the epoch.
            stmt.bindLong(8, createTime.getTime());
        }

        String nickName = entity.getNickName() ;
        if(nickName != null){
            stmt.bindString( 9, nickName);
        }
        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(10, memberId);
        }
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(11, topicId);
        }
        String topicName = entity.getTopicName();
        if(topicName!=null){
            stmt.bindString(12, topicName);
        }
        Integer sequence = entity.getSequence();
        if(sequence !=null){
            stmt.bindLong( 13, sequence );
        }
    }

    /** Builds an entity from the current cursor row. */
    @Override
    public final TypedAnswerFeed readEntity(Cursor cursor, int offset) {
        // Important: Make sure correct order
        TypedAnswerFeed TypedAnswerFeed = new TypedAnswerFeed(
                cursor.isNull(0) ? null : cursor.getLong(0),//id = 0
                cursor.isNull(1) ? null : cursor.getInt(1),//type=1
                cursor.isNull(2) ? null : cursor.getLong(2),//questionId=2
                cursor.isNull(3) ? null : cursor.getString(3),//questionTopic=3
                cursor.isNull(4) ? null : cursor.getLong(4),//answerId=4
                cursor.isNull(5) ? null : cursor.getString(5),//answerContent=5
                cursor.isNull(6) ? null : cursor.getInt(6),//supportNum=6
                cursor.isNull(7) ? null : new Date(cursor.getLong(7)),//createTime=7
                cursor.isNull(8) ? null : cursor.getString(8),
                cursor.isNull(9)?null:cursor.getLong( 9),
                cursor.isNull(10)?null:cursor.getLong( 10), // topic id
                cursor.isNull(11)? null:cursor.getString( 11),
                cursor.isNull(12)?null:cursor.getInt( 12) // sequence

        );
        // The constructor is filled by position. A new column needs a constructor argument at the
        // same index, and each isNull check keeps SQL NULL as a null field.
        return TypedAnswerFeed;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, TypedAnswerFeed entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
