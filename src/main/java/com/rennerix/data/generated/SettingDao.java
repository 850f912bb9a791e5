package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import java.util.Date;

/**
 * 该表用来存放app的一些基本配置信息
 * DAO for table SETTING.
 */
public class SettingDao extends AbstractDao<Setting, Long> {

    /**
     * Name of the table created and dropped below.
     */
    public static final String TABLENAME = "SETTING";

    /**
     * Column properties of entity Setting.
     */
    public static class Properties {

        /**
         * Indices and column names follow createTable. Index 0 is '_id', read at cursor column 0 and
         * bound at position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property Extra = new Property(3, String.class, "extra", false, "EXTRA");
        public final static Property CreateTime = new Property(4, Date.class, "createTime", false, "CREATE_TIME");

        public Properties() {
        }
    }

    public SettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        // Column order here fixes the cursor indices read in readEntity and is one less than each bind
        // index in bindValues(SQLiteStatement, Setting). Reordering one means reordering all three.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("");
        sb.append("'SETTING' (");
        sb.append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"); // 0: id
        sb.append("'KEY' TEXT,"); // 1: key
        sb.append("'VALUE' TEXT,"); // 2: value
        sb.append("'EXTRA' TEXT,"); // 3: extra
        sb.append("'CREATE_TIME' INTEGER);"); // 4: createTime
        db.execSQL(sb.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'SETTING'";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Setting entity) {
        // A statement can be reused across rows. Clearing makes every field skipped below as null
        // go in as NULL, not the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }

        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Stored as epoch milliseconds. A Date with getTime() 1500 is written as 1500 and read
            // back as new Date(1500).
            stmt.bindLong(5, createTime.getTime());
        }
    }

    /**
     * Puts the row id SQLite assigned into the entity, so it carries its key after insert, and
     * returns the same value.
     */
    @Override
    protected final Long updateKeyAfterInsert(Setting entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public final Long getKey(Setting entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }

    @Override
    public final Setting readEntity(Cursor cursor, int offset) {
        return new Setting(
                cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), // id
                cursor.isNull(1) ? null : cursor.getString(1), // key
                cursor.isNull(2) ? null : cursor.getString(2), // value
                cursor.isNull(3) ? null : cursor.getString(3), // extra
                cursor.isNull(4) ? null : new java.util.Date(cursor.getLong(4)) // createTime
        );
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, Setting entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
