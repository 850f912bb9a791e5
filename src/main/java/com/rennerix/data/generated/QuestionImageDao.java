/*
 * Maps ImageInfo objects to the four-column SQLite table QUESTION_IMAGE, one row per image URL
 * with a question id and a sequence number. The key column questionImageId is AUTOINCREMENT, so
 * SQLite gives out increasing ids that are not reused after deletes. bindValues and readEntity use
 * the column order from createTable, shifted by one for the 1-based bind positions. After an
 * insert, the new id is copied into the entity through setImageId.
 */
package com.rennerix.data.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO 为实体 ImageInfo 定制的数据访问对象。
*/
public class QuestionImageDao extends AbstractDao<ImageInfo, Long> {

    public static final String TABLENAME = "QUESTION_IMAGE";

    /** 
     * QUESTION_IMAGE 表各列的属性。
    */
    public static class Properties {
         /**
          * The key is stored in the column questionImageId, while the entity exposes it through
          * getImageId and setImageId.
          */
         public final static Property Id = new Property(0, Long.class, "id", true, "questionImageId");
         public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
         public final static Property QuestionId = new Property(2, Long.class, "questionId", false, "QUESTION_ID");
         public final static Property Sequence = new Property(3, Integer.class, "sequence", false, "SEQUENCE");
    };

    public QuestionImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建表。 */
    public static void createTable(SQLiteDatabase db) {
        String constraint = "";
        // AUTOINCREMENT makes SQLite hand out ids above any used before, even after rows are
        // deleted; it fails if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "'QUESTION_IMAGE' ("
            + "'questionImageId' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
            "'IMAGE_URL' TEXT," + // 1: imageUrl
            "'QUESTION_ID' INTEGER," + // 2: questionId
            "'SEQUENCE' INTEGER);"); // 3: sequence
    }

    /** 删除表。 */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS makes this a no-op on a database without the table.
        String sql = "DROP TABLE IF EXISTS 'QUESTION_IMAGE'";
        db.execSQL(sql);
    }

    /** 将实体各字段绑定到语句。 */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageInfo entity) {
        // Clears values left by the last row, so a null field becomes NULL rather than the old
        // value.
        stmt.clearBindings();
 
        // A null id lets AUTOINCREMENT choose the key; a given id is inserted as is.
        Long id = entity.getImageId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(3, questionId);
        }
 
        // No unique constraint covers QUESTION_ID and SEQUENCE, so the same pair can appear in
        // more than one row.
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(4, sequence);
        }
    }

    /** 从游标读取主键。 */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads index 0 without adding offset, so the id must be the cursor's first column.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    

    /** 从游标读取实体。 */
    @Override
    public final ImageInfo readEntity(Cursor cursor, int offset) {
        // The four indices 0-3 follow createTable; NULL columns become null fields.
        ImageInfo entity = new ImageInfo( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // imageUrl
            cursor.isNull(2) ? null : cursor.getLong(2), // questionId
            cursor.isNull(3) ? null : cursor.getInt(3) // sequence
        );
        return entity;
    }
    
    /** 插入后将行号写回实体的主键。 */
    @Override
    protected final Long updateKeyAfterInsert(ImageInfo entity, long rowId) {
        // Writes the AUTOINCREMENT id, such as 7 for the seventh insert into an empty table, into
        // the entity and returns it.
        entity.setImageId(rowId);
        return rowId;
    }
    
    /** 取实体的主键。 */
    @Override
    public final Long getKey(ImageInfo entity) {
        // Null entity, null key; otherwise whatever getImageId holds.
        if(entity != null) {
            return entity.getImageId();
        } else {
            return null;
        }
    }
    

    /**
     * Used only by refresh(), which this app never calls; the entity has no setters for every
     * column, so an in-place reload is not offered.
     */
    @Override
    protected final void readEntity(Cursor cursor, ImageInfo entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class set the generated id on the entity after insert.
        return true;
    }

}
