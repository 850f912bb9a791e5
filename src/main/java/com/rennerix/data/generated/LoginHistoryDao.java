package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps LoginHistory entities to LOGIN_HISTORY. Column n of createTable is bound at position n+1
 * and read at cursor index n.
 */
public class LoginHistoryDao extends a.a.a.a_2 {

    public static final String TABLENAME = "LOGIN_HISTORY";

    public LoginHistoryDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. MEMBER_ID and
        // ACTION_TYPE reject NULL.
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
    public final Object a(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Object a(Object o) {
        LoginHistory entity = (LoginHistory) o;
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final Object a(Object o, long rowId) {
        ((LoginHistory) o).setId(rowId);
        return rowId;
    }

    @Override
    protected final void a(SQLiteStatement stmt, Object o) {
        LoginHistory entity = (LoginHistory) o;
        // Clearing first makes a null field bind as NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These two are bound with no null check, because both columns are NOT NULL and are filled
        // on every insert.
        stmt.bindLong(2, entity.getMemberId());
        stmt.bindLong(3, entity.getLoginType());

        // Position 4 is SESSION_ID, 5 is PLATFORM_NAME and 6 is PHONE_NUMBER.
        String sessionSid = entity.getName();
        if (sessionSid != null) {
            stmt.bindString(4, sessionSid);
        }

        String platform = entity.getAvatar();
        if (platform != null) {
            stmt.bindString(5, platform);
        }

        String phoneNumber = entity.getMobile();
        if (phoneNumber != null) {
            stmt.bindString(6, phoneNumber);
        }

        java.util.Date createTime = entity.getLoginTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime.getTime());
        }
    }

    @Override
    public final Object b(Cursor cursor) {
        // Indexes 1 and 2 skip the isNull check, matching their NOT NULL columns.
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

}
