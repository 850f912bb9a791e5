package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for TopicFollow rows in MY_FOLLOWED_TOPIC, keyed by the topicId column.
 */
public class MyFollowedTopicDao extends AbstractDao<TopicFollow, Long> {

    public static final String TABLENAME = "MY_FOLLOWED_TOPIC";

    /**
     * Column properties of entity TopicFollow.
     */
    public static class Properties {
        /**
         * The first arguments equal column positions 0 to 5 in createTable. Only the key entry,
         * topicId, passes true.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "topicId");//primary key
        public final static Property TopicName = new Property(1, String.class, "topicName", false, "TOPIC_NAME");
        public final static Property FollowNum = new Property(2, Integer.class, "followNum", false, "FOLLOW_NUM");
        public final static Property FollowTime = new Property(3, Date.class, "followTime", false, "FOLLOW_TIME");
        public final static Property MemberId = new Property(4, Long.class, "memberId", false, "MEMBER_ID");
        public final static Property Sequence = new Property(5, Integer.class, "sequence", false, "SEQUENCE");
    }

    public MyFollowedTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder constraint = new StringBuilder();

        // Six columns, at cursor positions 0 to 5. Without IF NOT EXISTS, this throws when the
        // table is already present.
        String sql = "CREATE TABLE " + (!constraint.toString().equals("") ? constraint.toString() : "") + "'" + TABLENAME + "' (" +
                "'topicId' INTEGER PRIMARY KEY ," + // 0: id
                "'TOPIC_NAME' TEXT," + // 1: topicName
                "'FOLLOW_NUM' INTEGER," + // 2: followNum
                "'FOLLOW_TIME' INTEGER," + //3: followTime
                "'MEMBER_ID' INTEGER," + //4: memberId
                "'SEQUENCE' INTEGER);"; //5: sequence

        db.execSQL(sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS '" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** Reads the primary key from the first column. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is always column 0, and a NULL key comes back as null.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public final Long getKey(TopicFollow entity) {
        return entity != null ? entity.getTopicId() : null;
    }

    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(TopicFollow entity, long rowId) {
        entity.setTopicId(rowId);
        // Because the key aliases the rowid, rowId is the stored topicId.
        return rowId;
    }

    /** Binds the entity's values to the statement, skipping nulls. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicFollow entity) {
        // After clearing, each null field that is skipped stores NULL instead of a value from a
        // previous bind.
        stmt.clearBindings();

        Long id = entity.getTopicId();
        if (id != null) {
            // Slots start at 1 and columns at 0. For example, SEQUENCE at column 5 is slot 6.
            stmt.bindLong(1, id);
        }
        String topicName = entity.getTopicName() ;
        if(topicName!=null){
            stmt.bindString(2,topicName);
        }
        Integer followNum = entity.getFollowNum() ;
        if(followNum != null){
            stmt.bindLong(3, followNum);
        }

        Date followTime = entity.getFollowTime() ;
        if(followTime != null){
            // Milliseconds since the epoch; readEntity() turns the long back into a Date.
            stmt.bindLong(4, followTime.getTime());
        }

        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(5, memberId);
        }
        Integer sequence = entity.getSequence();
        if(sequence !=null){
            stmt.bindLong( 6, sequence );
        }
    }

    /** Builds an entity from the current cursor row. */
    @Override
    public final TopicFollow readEntity(Cursor cursor, int offset) {
        // Important: Make sure correct order
        TopicFollow TypedAnswerFeed = new TopicFollow(
                cursor.isNull(0) ? null : cursor.getLong(0),//id = 0
                cursor.isNull(1)?null:cursor.getString(1),
                cursor.isNull(2) ? null : cursor.getInt(2),//followNum=2
                cursor.isNull(3) ? null : new Date(cursor.getLong(3)),//followTime=3
                cursor.isNull(4)?null:cursor.getLong( 4),
                cursor.isNull(5) ? null:cursor.getInt( 5) // sequence

        );
        // Arguments are positional and must follow columns 0 to 5.
        return TypedAnswerFeed;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, TopicFollow entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
