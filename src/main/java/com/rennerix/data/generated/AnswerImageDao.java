/*
 * Maps AnswerImage objects to the ANSWER_IMAGE table through greenDAO's AbstractDao, keyed by the
 * Long imageId column. Each row holds an image URL, the answerId it belongs to and a sequence
 * number. The Properties ordinals fix both the cursor column readEntity reads and, plus one, the
 * parameter bindValues fills. No column is NOT NULL, so null fields round-trip as SQL NULL.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class AnswerImageDao extends AbstractDao<AnswerImage, Long> {

    public static final String TABLENAME = "ANSWER_IMAGE";

    public static class Properties {
        /**
         * imageId is declared INTEGER PRIMARY KEY, so it is the rowid, and SQLite picks a value
         * when none is bound.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "imageId");
        public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * Holds the key of the owning answer; the schema declares no foreign key, so keeping the
         * link consistent is up to callers.
         */
        public final static Property AnswerId = new Property(2, Long.class, "answerId", false, "ANSWER_ID");
        public final static Property Sequence = new Property(3, Integer.class, "sequence", false, "SEQUENCE");
    }

    public AnswerImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        db.execSQL("CREATE TABLE " + constraint + "'ANSWER_IMAGE' (" +
                "'imageId' INTEGER PRIMARY KEY ," + // 0: id
                "'IMAGE_URL' TEXT," + // 1: imageUrl
                "'ANSWER_ID' INTEGER," + // 2: answerId
                "'SEQUENCE' INTEGER);"); // 3: sequence
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'ANSWER_IMAGE'";
        db.execSQL(sql);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Long getKey(AnswerImage entity) {
        if (entity != null) {
            return entity.getImageId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(AnswerImage entity, long rowId) {
        // Writes the assigned rowid back, so an image inserted with a null imageId carries its new
        // key afterwards.
        entity.setImageId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AnswerImage entity) {
        // Unbound parameters insert as NULL, so clearing first keeps values from an earlier entity
        // on the same statement out of this row.
        stmt.clearBindings();

        Long id = entity.getImageId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }

        Long answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindLong(3, answerId);
        }

        Integer sequence = entity.getSequence();
        if (sequence != null) {
            // The Integer sequence is stored through bindLong, for example 3 is bound as 3L at
            // parameter 4, one past its ordinal.
            stmt.bindLong(4, sequence);
        }
    }

    @Override
    public final AnswerImage readEntity(Cursor cursor, int offset) {
        // Null checks on every column make SQL NULL arrive as a null field; sequence is narrowed
        // back to Integer with getInt.
        AnswerImage entity = new AnswerImage(
                cursor.isNull(0) ? null : cursor.getLong(0), // id
                cursor.isNull(1) ? null : cursor.getString(1), // imageUrl
                cursor.isNull(2) ? null : cursor.getLong(2), // answerId
                cursor.isNull(3) ? null : cursor.getInt(3) // sequence
        );
        return entity;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, AnswerImage entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write generated keys into AnswerImage objects through
        // updateKeyAfterInsert.
        return true;
    }

}
