/*
 * Maps WechatUser objects to the WXACCOUNT table for greenDAO. createTable and dropTable manage
 * the table, bindValues writes an entity's fields into an insert or update statement, and
 * readEntity builds an entity from a cursor row. Properties, the column list in createTable, the
 * bind indexes and the cursor indexes all describe the same ten columns by position and must
 * change together. The key is the autoincrement _id, which is copied back onto the entity after
 * insert.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class WXAccountDao extends AbstractDao<WechatUser, Long> {

    public static final String TABLENAME = "WXACCOUNT";

    /**
     * Column metadata for WXACCOUNT. The first argument is the cursor column index and must match
     * WXAccountDao's column order. Only Id is flagged as the key, and it maps to _id.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property UnionId = new Property(1, String.class, "unionId", false, "UNION_ID");
        public static final Property OpenId = new Property(2, String.class, "openId", false, "OPEN_ID");
        public static final Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public static final Property Sex = new Property(4, String.class, "sex", false, "SEX");
        public static final Property AvatarUrl = new Property(5, String.class, "avatarUrl", false, "AVATAR_URL");
        public static final Property AccessToken = new Property(6, String.class, "accessToken", false, "ACCESS_TOKEN");
        public static final Property ExpiresIn = new Property(7, Integer.class, "expiresIn", false, "EXPIRES_IN");
        public static final Property RefreshToken = new Property(8, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public static final Property CreateTime = new Property(9, Date.class, "createTime", false, "CREATE_TIME");
    }

    public WXAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        // This is a plain CREATE TABLE without IF NOT EXISTS, so calling it on a database that
        // already has WXACCOUNT makes execSQL throw. CREATE_TIME is INTEGER because dates go in as
        // milliseconds.
        String sql = new StringBuilder("CREATE TABLE ").append("")
                .append("'WXACCOUNT' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT ,'UNION_ID' TEXT,'OPEN_ID' TEXT,'NICK_NAME' TEXT,'SEX' TEXT,'AVATAR_URL' TEXT,'ACCESS_TOKEN' TEXT,'EXPIRES_IN' INTEGER,'REFRESH_TOKEN' TEXT,'CREATE_TIME' INTEGER);")
                .toString();
        db.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS makes dropping a missing table a no-op, so an upgrade can call it on a
        // database of any version.
        String sql = "DROP TABLE IF EXISTS '" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads column 0 regardless of offset, so the key column must come first in the cursor, as
        // it does in the table layout.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }

    @Override
    public final Long getKey(WechatUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(WechatUser entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid equals _id. Writing it back lets a
        // later update or delete of the same object target the new row.
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WechatUser entity) {
        // The compiled statement is reused between entities, so the previous entity's bindings are
        // cleared first. A null field is then left unbound and goes in as NULL, and a null id lets
        // AUTOINCREMENT pick the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the Properties ordinal: Id at ordinal 0 binds to
            // 1, and CreateTime at ordinal 9 binds to 10.
            stmt.bindLong(1, id.longValue());
        }
        String unionid = entity.getUnionid();
        if (unionid != null) {
            stmt.bindString(2, unionid);
        }
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(3, openid);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(5, sex);
        }
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(6, avatarUrl);
        }
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(7, accessToken);
        }
        // The token's lifetime and refresh token go to EXPIRES_IN and REFRESH_TOKEN, and
        // getRegisterDate fills CREATE_TIME.
        Integer expiresIn = entity.getExpiresIn();
        if (expiresIn != null) {
            stmt.bindLong(8, expiresIn.intValue());
        }
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(9, refreshToken);
        }
        Date createTime = entity.getRegisterDate();
        if (createTime != null) {
            // The date is stored as epoch milliseconds. readEntity(Cursor) rebuilds the Date from the same
            // long.
            stmt.bindLong(10, createTime.getTime());
        }
    }

    @Override
    public final WechatUser readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, and every index ignores offset. A NULL EXPIRES_IN
        // yields a null Integer rather than 0, and a NULL CREATE_TIME yields a null Date.
        WechatUser entity = new WechatUser(
                cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)),
                cursor.isNull(1) ? null : cursor.getString(1),
                cursor.isNull(2) ? null : cursor.getString(2),
                cursor.isNull(3) ? null : cursor.getString(3),
                cursor.isNull(4) ? null : cursor.getString(4),
                cursor.isNull(5) ? null : cursor.getString(5),
                cursor.isNull(6) ? null : cursor.getString(6),
                cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7)),
                cursor.isNull(8) ? null : cursor.getString(8),
                !cursor.isNull(9) ? new Date(cursor.getLong(9)) : null
        );
        return entity;
    }

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, WechatUser entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that a WechatUser can take its key after insert, which
        // updateKeyAfterInsert does through setId.
        return true;
    }

}
