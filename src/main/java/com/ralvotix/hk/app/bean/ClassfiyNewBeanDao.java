/*
 * Maps ClassfiyNewBean objects to rows of the CLASSFIY_NEW table through greenDAO, keyed by the
 * text userId column. createTable and dropTable issue the schema SQL. The two bindValues methods
 * copy an entity into statement parameters 1 to 3 in column order, and the readEntity methods
 * rebuild an entity from cursor columns starting at a given offset. The two list fields pass
 * through their own StringConverter, which turns a List<String> into one TEXT value on write and
 * back into a list on read.
 */
package com.ralvotix.hk.app.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvotix.hk.app.data.local.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLASSFIY_NEW".
*/
public class ClassfiyNewBeanDao extends AbstractDao<ClassfiyNewBean, String> {

    public static final String TABLENAME = "CLASSFIY_NEW";

    /**
     * Properties of entity ClassfiyNewBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset + 0, and true marks the primary key, which is why this
         * DAO's key type is String.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        /**
         * Dislikes and Likes are TEXT columns although the entity holds List<String>; ordinals 1
         * and 2 must match bind indexes 2 and 3 and cursor offsets + 1 and + 2.
         */
        public final static Property Dislikes = new Property(1, String.class, "dislikes", false, "DISLIKES");
        public final static Property Likes = new Property(2, String.class, "likes", false, "LIKES");
    };

    /**
     * Each converter is used both in bindValues to write and in readEntity to read, so any change
     * to the stored format must keep the two directions in step.
     */
    private final StringConverter dislikesConverter = new StringConverter();
    private final StringConverter likesConverter = new StringConverter();

    public ClassfiyNewBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ClassfiyNewBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "CLASSFIY_NEW" (...),
        // so a call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLASSFIY_NEW\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"DISLIKES\" TEXT," + // 1: dislikes
                "\"LIKES\" TEXT);"); // 2: likes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASSFIY_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassfiyNewBean entity) {
        // The statement is reused, and a null field skips its bind; without this reset that
        // parameter would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();
 
        // A null userId leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        // A null list is stored as SQL NULL, while an empty list still goes through the converter.
        List<String> dislikes = entity.getDislikes();
        if (dislikes != null) {
            stmt.bindString(2, dislikesConverter.convertToDatabaseValue(dislikes));
        }
 
        List<String> likes = entity.getLikes();
        if (likes != null) {
            stmt.bindString(3, likesConverter.convertToDatabaseValue(likes));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassfiyNewBean entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        List<String> dislikes = entity.getDislikes();
        if (dislikes != null) {
            stmt.bindString(2, dislikesConverter.convertToDatabaseValue(dislikes));
        }
 
        List<String> likes = entity.getLikes();
        if (likes != null) {
            stmt.bindString(3, likesConverter.convertToDatabaseValue(likes));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets these columns be read when they do not start at column 0 of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClassfiyNewBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and a SQL NULL becomes a Java null without
        // reaching the converter.
        ClassfiyNewBean entity = new ClassfiyNewBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : dislikesConverter.convertToEntityProperty(cursor.getString(offset + 1)), // dislikes
            cursor.isNull(offset + 2) ? null : likesConverter.convertToEntityProperty(cursor.getString(offset + 2)) // likes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassfiyNewBean entity, int offset) {
        // Fills an existing instance in place, overwriting every field with the same null handling
        // as the constructor variant.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDislikes(cursor.isNull(offset + 1) ? null : dislikesConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setLikes(cursor.isNull(offset + 2) ? null : likesConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ClassfiyNewBean entity, long rowId) {
        // The SQLite row id is ignored because the key is the userId string the entity already
        // carries.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ClassfiyNewBean entity) {
        // Returns null for a null entity, while hasKey below calls getUserId directly and needs a
        // non-null entity.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ClassfiyNewBean entity) {
        return entity.getUserId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
