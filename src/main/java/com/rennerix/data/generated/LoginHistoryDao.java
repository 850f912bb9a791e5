/*
 * Maps LoginHistory records to the LOGIN_HISTORY table through greenDAO's AbstractDao. Unlike the
 * nullable columns elsewhere, memberId and actionType are primitive and stored in NOT NULL
 * columns, so bindValues binds them unconditionally and readEntity reads them without null checks.
 * The _id key is AUTOINCREMENT, and the key SQLite assigns on insert is copied back into the
 * entity. Column order in createTable, the Properties ordinals and the bind and read positions
 * must stay in step.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import java.util.Date;

public class LoginHistoryDao extends AbstractDao<LoginHistory, Long> {

    public static final String TABLENAME = "LOGIN_HISTORY";

    public static class Properties {
        /**
         * With AUTOINCREMENT, SQLite never hands out the key of a deleted row again, so an _id
         * always names the same record.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long, which matches the NOT NULL column: there is no null to store.
         */
        public final static Property MemberId = new Property(1, long.class, "memberId", false, "MEMBER_ID");
        /**
         * The property is named actionType, but bindValues fills it from getLoginType.
         */
        public final static Property ActionType = new Property(2, int.class, "actionType", false, "ACTION_TYPE");
        public final static Property SessionId = new Property(3, String.class, "sessionId", false, "SESSION_ID");
        public final static Property PlatformName = new Property(4, String.class, "platformName", false, "PLATFORM_NAME");
        public final static Property PhoneNumber = new Property(5, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property CreateTime = new Property(6, Date.class, "createTime", false, "CREATE_TIME");
    }

    public LoginHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // MEMBER_ID and ACTION_TYPE are NOT NULL, so an insert without them would be rejected; the
        // primitive getters always supply a value.
        db.execSQL("CREATE TABLE " + constraint + "'LOGIN_HISTORY' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'MEMBER_ID' INTEGER NOT NULL ," + // 1: memberId
                "'ACTION_TYPE' INTEGER NOT NULL ," + // 2: actionType
                "'SESSION_ID' TEXT," + // 3: sessionId
                "'PLATFORM_NAME' TEXT," + // 4: platformName
                "'PHONE_NUMBER' TEXT," + // 5: phoneNumber
                "'CREATE_TIME' INTEGER);"); // 6: createTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS 'LOGIN_HISTORY'";
        db.execSQL(sql);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Long getKey(LoginHistory entity) {
        if (entity != null) {
            // A null entity yields a null key instead of a NullPointerException.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(LoginHistory entity, long rowId) {
        // The rowid from the insert becomes the entity's id, so a record inserted with a null id
        // has its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginHistory entity) {
        // Unbound parameters insert as NULL; clearing first keeps an earlier record's values out
        // when the statement is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because getMemberId and getLoginType return primitives; a
        // record built with the default 0 stores 0.
        stmt.bindLong(2, entity.getMemberId());
        stmt.bindLong(3, entity.getLoginType());

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(4, sessionId);
        }

        String platformName = entity.getPlatformName();
        if (platformName != null) {
            stmt.bindString(5, platformName);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(6, phoneNumber);
        }

        // getLoginTime supplies CREATE_TIME, stored as epoch milliseconds at parameter 7.
        java.util.Date createTime = entity.getLoginTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime.getTime());
        }
    }

    @Override
    public final LoginHistory readEntity(Cursor cursor, int offset) {
        // Columns 1 and 2 are read without isNull because the schema forbids NULL there; the other
        // columns map SQL NULL to null.
        LoginHistory entity = new LoginHistory(
                cursor.isNull(0) ? null : cursor.getLong(0), // id
                cursor.getLong(1), // memberId
                cursor.getInt(2), // actionType
                cursor.isNull(3) ? null : cursor.getString(3), // sessionId
                cursor.isNull(4) ? null : cursor.getString(4), // platformName
                cursor.isNull(5) ? null : cursor.getString(5), // phoneNumber
                cursor.isNull(6) ? null : new java.util.Date(cursor.getLong(6)) // createTime
        );
        return entity;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, LoginHistory entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao set generated ids on LoginHistory objects through
        // updateKeyAfterInsert.
        return true;
    }

}
