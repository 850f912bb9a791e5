package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for NewsItem rows in MY_NEWS_ITEM, keyed by the newsId column.
 */
public class MyNewsItemDao extends AbstractDao<NewsItem, Long> {

    public static final String TABLENAME = "MY_NEWS_ITEM";

    /**
     * Column properties of entity NewsItem.
     */
    public static class Properties {
        /**
         * Each first argument equals that column's position in createTable and its cursor index in
         * readEntity(). The key column name newsId must match the table definition.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "newsId");//new id
        public final static Property NewType = new Property(1, Integer.class, "newType", false, "NEW_TYPE");//new type
        public final static Property MemberId = new Property(2, Long.class, "memberId", false, "MEMBER_ID");//member id
        public final static Property MemberName = new Property(3, String.class, "memberName", false, "MEMBER_NAME");//member name
        public final static Property QuestionId = new Property(4, Long.class, "questionId", false, "QUESTION_ID"); //question id
        public final static Property QuestionName = new Property(5, String.class, "questionName", false, "QUESTION_NAME");//question name
        public final static Property AnswerId = new Property(6, Long.class, "answerId", false, "ANSWER_ID");//answer id
        public final static Property AnswerContent = new Property(7, String.class, "answerContent", false, "ANSWER_CONTENT");//answer content
        public final static Property supportNumProperty = new Property( 8, Integer.class, "supportNum", false, "SUPPORT_NUM");//support num
        public final static Property CreateTime = new Property(9, Date.class, "createTime", false, "CREATE_TIME");//create time
        public final static Property Sequence = new Property(10, Integer.class, "sequence", false, "SEQUENCE");//sequence
    }

    public MyNewsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        StringBuilder constraint = new StringBuilder();

        // Eleven columns, at cursor positions 0 to 10. There is no IF NOT EXISTS, so this throws
        // if the table already exists.
        String sql = "CREATE TABLE " + (!constraint.toString().equals("") ? constraint.toString() : "") + "'" + TABLENAME + "' (" +
                "'newsId' INTEGER PRIMARY KEY ," + // 0: id
                "'NEW_TYPE' INTEGER," + // 1: newtype
                "'MEMBER_ID' INTEGER," + // 2: member id
                "'MEMBER_NAME' TEXT," + //3: member name
                "'QUESTION_ID' INTEGER," + // 4: question id
                "'QUESTION_NAME' TEXT," + // 5: question name
                "'ANSWER_ID' INTEGER," + // 6: answer id
                "'ANSWER_CONTENT' TEXT," + // 7: answer content
                "'SUPPORT_NUM' INTEGER," + // 8: support num

                "'CREATE_TIME' INTEGER," + //9: createTime
                "'SEQUENCE' INTEGER);"; //10: sequence

        // The blank line in the concatenation above adds nothing to the SQL text.
        db.execSQL(sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS means an absent table is not an error.
        String sql = "DROP TABLE IF EXISTS '" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** Reads the primary key from the first column. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Column 0 always holds the key, and NULL maps to null.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public final Long getKey(NewsItem entity) {
        return entity != null ? entity.getNewsId() : null;
    }

    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(NewsItem entity, long rowId) {
        entity.setNewsId(rowId);
        // newsId aliases the rowid, so this equals the bound newsId when one was given.
        return rowId;
    }

    /** Binds the entity's values to the statement, skipping nulls. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsItem entity) {
        // Clearing makes every slot NULL first. A field that is null stays NULL instead of keeping
        // an earlier entity's value.
        stmt.clearBindings();

        Long id = entity.getNewsId();
        if (id != null) {
            // Slot numbers are column positions plus one. For example, CREATE_TIME at column 9
            // binds to slot 10.
            stmt.bindLong(1, id);
        }

        Integer newType = entity.getNewType();
        if (newType != null) {
            stmt.bindLong(2, newType);
        }

        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(3, memberId);
        }

        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(4, memberName);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(5, questionId);
        }

        String questionName = entity.getQuestionName();
        if (questionName != null) {
            stmt.bindString(6, questionName);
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
            // Milliseconds since the epoch, so 60000 reads back as one minute after the epoch.
            stmt.bindLong(10, createTime.getTime());
        }
        Integer sequence = entity.getSequence();
        if(sequence !=null){
            stmt.bindLong( 11, sequence );
        }
    }

    /** Builds an entity from the current cursor row. */
    @Override
    public final NewsItem readEntity(Cursor cursor, int offset) {
        // Important: Make sure correct order
        NewsItem modelData = new NewsItem(
                cursor.isNull(0) ? null : cursor.getLong( 0 ),//id = 0
                cursor.isNull(1) ? null : cursor.getInt( 1 ),//newType = 1
                cursor.isNull(2) ? null : cursor.getLong( 2 ),//memberId = 2
                cursor.isNull(3) ? null : cursor.getString( 3 ),//memberName = 3
                cursor.isNull(4) ? null : cursor.getLong( 4 ),//questionId = 4
                cursor.isNull(5) ? null : cursor.getString( 5 ),//questionName = 5
                cursor.isNull(6) ? null : cursor.getLong( 6 ),//answerId = 6
                cursor.isNull(7) ? null : cursor.getString( 7 ),//answerContent = 7
                cursor.isNull(8) ? null : cursor.getInt( 8 ),//supportNum = 8
                cursor.isNull(9) ? null : new Date( cursor.getLong( 9 ) ),//createTime = 9
                cursor.isNull( 10 ) ? null : cursor.getInt( 10 ) // sequence
        );
        // The constructor is filled by position from columns 0 to 10, and NULL columns become null
        // fields.
        return modelData;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, NewsItem entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
