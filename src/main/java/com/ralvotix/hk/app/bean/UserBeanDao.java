/*
 * Maps UserBean to the SQLite table USER_BEAN for greenDAO, keyed by the userId string rather than
 * a generated row id. createTable and dropTable issue the schema SQL. The two bindValues methods
 * write the twelve fields into parameters 1 to 12, and the readEntity methods read them back from
 * cursor columns offset to offset+11. Properties, the CREATE statement, the bind indexes and the
 * cursor offsets all use one column order, so adding or moving a field means changing each of
 * them.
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
 * DAO for table "USER_BEAN".
*/
public class UserBeanDao extends AbstractDao<UserBean, String> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument true marks USER_ID as the primary key; the first argument is the
         * zero-based position used as a cursor offset.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property UserTag = new Property(2, String.class, "userTag", false, "USER_TAG");
        public final static Property HeadUrl = new Property(3, String.class, "headUrl", false, "HEAD_URL");
        public final static Property PhoneNum = new Property(4, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Region = new Property(6, String.class, "region", false, "REGION");
        public final static Property Gender = new Property(7, String.class, "gender", false, "GENDER");
        public final static Property IsApprentice = new Property(8, String.class, "isApprentice", false, "IS_APPRENTICE");
        /**
         * The counters are declared with int.class, matching the primitive fields, so none of them
         * is ever null.
         */
        public final static Property ActCnt = new Property(9, int.class, "actCnt", false, "ACT_CNT");
        public final static Property FansCnt = new Property(10, int.class, "fansCnt", false, "FANS_CNT");
        public final static Property FocusCnt = new Property(11, int.class, "focusCnt", false, "FOCUS_CNT");
    };

    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is TEXT PRIMARY KEY NOT NULL, so the key is never generated: each UserBean must
        // carry its own userId, and inserting one whose userId is null violates the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"USER_TAG\" TEXT," + // 2: userTag
                "\"HEAD_URL\" TEXT," + // 3: headUrl
                "\"PHONE_NUM\" TEXT," + // 4: phoneNum
                "\"BIRTHDAY\" TEXT," + // 5: birthday
                "\"REGION\" TEXT," + // 6: region
                "\"GENDER\" TEXT," + // 7: gender
                "\"IS_APPRENTICE\" TEXT," + // 8: isApprentice
                "\"ACT_CNT\" INTEGER NOT NULL," + // 9: actCnt
                "\"FANS_CNT\" INTEGER NOT NULL," + // 10: fansCnt
                "\"FOCUS_CNT\" INTEGER NOT NULL);"); // 11: focusCnt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Null strings are skipped rather than bound, so this clear is what makes a null field SQL
        // NULL instead of a value left over from an earlier entity.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        // Each string is bound only when non-null. Parameter n holds Properties column n-1,
        // because bind indexes start at 1.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userTag = entity.getUserTag();
        if (userTag != null) {
            stmt.bindString(3, userTag);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(4, headUrl);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(5, phoneNum);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(7, region);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }
 
        String isApprentice = entity.getIsApprentice();
        if (isApprentice != null) {
            stmt.bindString(9, isApprentice);
        }
        // Counters need no null check; for example, actCnt 3 goes to parameter 10, which is column
        // ACT_CNT.
        stmt.bindLong(10, entity.getActCnt());
        stmt.bindLong(11, entity.getFansCnt());
        stmt.bindLong(12, entity.getFocusCnt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Makes the same bindings as the method above, for a plain Android SQLiteStatement; both
        // must stay in step so a row is written the same way whichever statement type is used.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userTag = entity.getUserTag();
        if (userTag != null) {
            stmt.bindString(3, userTag);
        }
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(4, headUrl);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(5, phoneNum);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(7, region);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }
 
        String isApprentice = entity.getIsApprentice();
        if (isApprentice != null) {
            stmt.bindString(9, isApprentice);
        }
        stmt.bindLong(10, entity.getActCnt());
        stmt.bindLong(11, entity.getFansCnt());
        stmt.bindLong(12, entity.getFocusCnt());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text column at offset; a NULL there comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Passes the twelve columns to the UserBean constructor by position. With offset 0, column
        // 8 becomes isApprentice and columns 9 to 11 become the counters, read with getInt and no
        // null check because their columns are NOT NULL.
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userTag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phoneNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // birthday
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // region
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gender
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isApprentice
            cursor.getInt(offset + 9), // actCnt
            cursor.getInt(offset + 10), // fansCnt
            cursor.getInt(offset + 11) // focusCnt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Fills an existing entity in place with the same column-to-field mapping as the
        // constructor call above, so the two methods must change together.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoneNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsApprentice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActCnt(cursor.getInt(offset + 9));
        entity.setFansCnt(cursor.getInt(offset + 10));
        entity.setFocusCnt(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserBean entity, long rowId) {
        // The key is the userId the entity already carries, so rowId is ignored and the entity is
        // left unchanged.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserBean entity) {
        // Returns null both for a null entity and for one whose userId is null.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserBean entity) {
        // Expects a non-null entity; a null userId means the entity has no key.
        return entity.getUserId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks UserBean rows as updatable, keyed by USER_ID.
        return true;
    }
    
}
