/*
 * Maps ClassfiyBean to a one-column table whose primary key is the channel name itself. A name is
 * stored at most once, and the key is never assigned by the database. Writes bind the name at
 * parameter 1, and reads take it from the cursor at offset + 0.
 */
package com.ralvotix.hk.app.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLASSFIY_BEAN".
*/
public class ClassfiyBeanDao extends AbstractDao<ClassfiyBean, String> {

    public static final String TABLENAME = "CLASSFIY_BEAN";

    /**
     * Properties of entity ClassfiyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset used by readKey and readEntity, and ordinal plus one is
         * the bind index in bindValues; the true flag marks this column as the primary key.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
    };

    public ClassfiyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ClassfiyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because the key is NOT NULL, an entity with a null name leaves parameter 1 unbound,
        // stored as NULL, and the insert fails.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASSFIY_BEAN\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL );"); // 0: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASSFIY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassfiyBean entity) {
        // The compiled statement is reused for each row, so bindings from the previous entity are
        // cleared first; a null field is then left unbound instead of keeping a stale value.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassfiyBean entity) {
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so in a joined query the name
        // is read from the first of its columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClassfiyBean readEntity(Cursor cursor, int offset) {
        ClassfiyBean entity = new ClassfiyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassfiyBean entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ClassfiyBean entity, long rowId) {
        // The rowId is ignored, because the key is the name the entity already carries.
        return entity.getName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ClassfiyBean entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ClassfiyBean entity) {
        // An entity with a null name counts as keyless.
        return entity.getName() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
