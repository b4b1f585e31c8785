/*
 * Maps IntegralRecordBean objects to rows of the RECORD table through greenDAO, using the text id
 * column as the key. Six String fields map one to one onto six TEXT columns with no converters:
 * bindValues writes them as parameters 1 to 6, and the readEntity methods read them from cursor
 * offsets 0 to 5. createTable and dropTable issue the schema SQL, and the key is always the id set
 * on the entity, never the SQLite row id.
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
 * DAO for table "RECORD".
*/
public class IntegralRecordBeanDao extends AbstractDao<IntegralRecordBean, String> {

    /**
     * The name is also written literally in createTable and dropTable, so a rename must change all
     * three places.
     */
    public static final String TABLENAME = "RECORD";

    /**
     * Properties of entity IntegralRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset the readers use and is one less than the bind
         * index, and true marks id as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property InfoType = new Property(1, String.class, "infoType", false, "INFOTYPE");
        /**
         * The recodId field is stored in the ORDERID column, so Properties.RecodId and raw SQL
         * naming ORDERID refer to the same value.
         */
        public final static Property RecodId = new Property(2, String.class, "recodId", false, "ORDERID");
        public final static Property ActionType = new Property(3, String.class, "actionType", false, "ACTIONTYPE");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USERID");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
    };


    /**
     * Builds a DAO with no owning session, while DaoSession uses the two-argument form.
     */
    public IntegralRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public IntegralRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions that the bind indexes and cursor offsets rely on,
        // so adding a column in the middle means renumbering both.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"INFOTYPE\" TEXT," + // 1: infoType
                "\"ORDERID\" TEXT," + // 2: recodId
                "\"ACTIONTYPE\" TEXT," + // 3: actionType
                "\"USERID\" TEXT," + // 4: userId
                "\"DATE\" TEXT);"); // 5: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IntegralRecordBean entity) {
        // Resetting first means a null field binds NULL on the reused statement rather than the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(2, infoType);
        }
 
        String recodId = entity.getRecodId();
        if (recodId != null) {
            stmt.bindString(3, recodId);
        }
 
        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(4, actionType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        // date is stored as the given text, with no parsing, and a null date becomes SQL NULL.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
    }

    /**
     * Mirrors the DatabaseStatement version for the platform SQLiteStatement, and the two bodies
     * must keep the same index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IntegralRecordBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(2, infoType);
        }
 
        String recodId = entity.getRecodId();
        if (recodId != null) {
            stmt.bindString(3, recodId);
        }
 
        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(4, actionType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IntegralRecordBean readEntity(Cursor cursor, int offset) {
        // Example: at offset 0 a row with ID "a" and INFOTYPE NULL yields an entity whose id is
        // "a" and whose infoType is null. Arguments follow column order, so they must match the
        // entity constructor's parameter order.
        IntegralRecordBean entity = new IntegralRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // infoType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recodId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // actionType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IntegralRecordBean entity, int offset) {
        // Overwrites every field of the given instance, including id, so nothing from its earlier
        // state is left, and null columns set null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setInfoType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecodId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActionType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(IntegralRecordBean entity, long rowId) {
        // The insert's row id is discarded because the string id set before the insert is the key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(IntegralRecordBean entity) {
        // Returns null for a null entity, whereas hasKey makes no such check and throws
        // NullPointerException on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IntegralRecordBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
