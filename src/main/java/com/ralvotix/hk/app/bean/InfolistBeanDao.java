/*
 * Stores feed articles in INFOLIST_BEAN and reads them back, keyed by the article uuid. Each field
 * has one ordinal that is used in three ways. It is the column position in createTable, ordinal
 * plus one is the parameter index in both bindValues methods, and offset plus ordinal is the
 * cursor column in readKey and both readEntity methods. littleUrls alone goes through
 * StringConverter, which turns the list into one TEXT value on write and back into a list on read.
 * Changing a column means editing Properties, createTable, both bindValues methods and both
 * readEntity methods in the same way.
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
 * DAO for table "INFOLIST_BEAN".
*/
public class InfolistBeanDao extends AbstractDao<InfolistBean, String> {

    public static final String TABLENAME = "INFOLIST_BEAN";

    /**
     * Properties of entity InfolistBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * HeadUrl is ordinal 0 and not the key; uuid at ordinal 1 is the primary key, which is why
         * readKey reads offset + 1 rather than offset + 0.
         */
        public final static Property HeadUrl = new Property(0, String.class, "headUrl", false, "HEAD_URL");
        public final static Property Uuid = new Property(1, String.class, "uuid", true, "UUID");
        public final static Property ClassfiyName = new Property(2, String.class, "classfiyName", false, "CLASSFIY_NAME");
        public final static Property TitleZh = new Property(3, String.class, "titleZh", false, "TITLE_ZH");
        public final static Property MediaNameZh = new Property(4, String.class, "mediaNameZh", false, "MEDIA_NAME_ZH");
        public final static Property Pubdate = new Property(5, String.class, "pubdate", false, "PUBDATE");
        /**
         * OpinionValue, PubTime, PicTotal, AtdCnt and CmtCnt are primitive fields, so their
         * columns are NOT NULL and an absent value is stored as 0.
         */
        public final static Property OpinionValue = new Property(6, int.class, "opinionValue", false, "OPINION_VALUE");
        public final static Property MediaUrl = new Property(7, String.class, "mediaUrl", false, "MEDIA_URL");
        public final static Property PubTime = new Property(8, long.class, "pubTime", false, "PUB_TIME");
        public final static Property AbstractZh = new Property(9, String.class, "abstractZh", false, "ABSTRACT_ZH");
        public final static Property PicTotal = new Property(10, int.class, "picTotal", false, "PIC_TOTAL");
        public final static Property CodeName = new Property(11, String.class, "codeName", false, "CODE_NAME");
        public final static Property AtdCnt = new Property(12, int.class, "atdCnt", false, "ATD_CNT");
        public final static Property CmtCnt = new Property(13, int.class, "cmtCnt", false, "CMT_CNT");
        public final static Property PubStr = new Property(14, String.class, "pubStr", false, "PUB_STR");
        /**
         * LittleUrls is declared as String.class, the type stored in the database, even though the
         * entity field is a List<String>; littleUrlsConverter converts between the two.
         */
        public final static Property LittleUrls = new Property(15, String.class, "littleUrls", false, "LITTLE_URLS");
        public final static Property VideoPic = new Property(16, String.class, "videoPic", false, "VIDEO_PIC");
        public final static Property VideoTime = new Property(17, String.class, "videoTime", false, "VIDEO_TIME");
    };

    /**
     * One converter per DAO instance, shared by both bindValues methods and both readEntity
     * methods so that writes and reads use the same encoding.
     */
    private final StringConverter littleUrlsConverter = new StringConverter();

    public InfolistBeanDao(DaoConfig config) {
        super(config);
    }
    
    public InfolistBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table on a database that already has it throws;
        // DaoMaster.OpenHelper.onCreate passes false because the database is new at that point.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals, since statements bind by
        // position; for example, ATD_CNT is the thirteenth column and is bound at index 13.
        db.execSQL("CREATE TABLE " + constraint + "\"INFOLIST_BEAN\" (" + //
                "\"HEAD_URL\" TEXT," + // 0: headUrl
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: uuid
                "\"CLASSFIY_NAME\" TEXT," + // 2: classfiyName
                "\"TITLE_ZH\" TEXT," + // 3: titleZh
                "\"MEDIA_NAME_ZH\" TEXT," + // 4: mediaNameZh
                "\"PUBDATE\" TEXT," + // 5: pubdate
                "\"OPINION_VALUE\" INTEGER NOT NULL," + // 6: opinionValue
                "\"MEDIA_URL\" TEXT," + // 7: mediaUrl
                "\"PUB_TIME\" INTEGER NOT NULL," + // 8: pubTime
                "\"ABSTRACT_ZH\" TEXT," + // 9: abstractZh
                "\"PIC_TOTAL\" INTEGER NOT NULL," + // 10: picTotal
                "\"CODE_NAME\" TEXT," + // 11: codeName
                "\"ATD_CNT\" INTEGER NOT NULL," + // 12: atdCnt
                "\"CMT_CNT\" INTEGER NOT NULL," + // 13: cmtCnt
                "\"PUB_STR\" TEXT," + // 14: pubStr
                "\"LITTLE_URLS\" TEXT," + // 15: littleUrls
                "\"VIDEO_PIC\" TEXT," + // 16: videoPic
                "\"VIDEO_TIME\" TEXT);"); // 17: videoTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DaoMaster.dropAllTables calls this on upgrade, which removes every stored article before
        // the table is created again.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFOLIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfolistBean entity) {
        // The compiled statement is reused for each row, so bindings from the previous entity are
        // cleared; a null field is then left unbound and stored as NULL.
        stmt.clearBindings();
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(1, headUrl);
        }
 
        // A null uuid leaves parameter 2 unbound, and the insert then fails on the NOT NULL
        // primary key.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String classfiyName = entity.getClassfiyName();
        if (classfiyName != null) {
            stmt.bindString(3, classfiyName);
        }
 
        String titleZh = entity.getTitleZh();
        if (titleZh != null) {
            stmt.bindString(4, titleZh);
        }
 
        String mediaNameZh = entity.getMediaNameZh();
        if (mediaNameZh != null) {
            stmt.bindString(5, mediaNameZh);
        }
 
        String pubdate = entity.getPubdate();
        if (pubdate != null) {
            stmt.bindString(6, pubdate);
        }
        // Primitive fields are always bound, since they have no null to skip.
        stmt.bindLong(7, entity.getOpinionValue());
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(8, mediaUrl);
        }
        stmt.bindLong(9, entity.getPubTime());
 
        String abstractZh = entity.getAbstractZh();
        if (abstractZh != null) {
            stmt.bindString(10, abstractZh);
        }
        stmt.bindLong(11, entity.getPicTotal());
 
        String codeName = entity.getCodeName();
        if (codeName != null) {
            stmt.bindString(12, codeName);
        }
        stmt.bindLong(13, entity.getAtdCnt());
        stmt.bindLong(14, entity.getCmtCnt());
 
        String pubStr = entity.getPubStr();
        if (pubStr != null) {
            stmt.bindString(15, pubStr);
        }
 
        // A null list is stored as NULL, while any non-null list, including an empty one, is
        // stored as whatever text the converter produces for it.
        List<String> littleUrls = entity.getLittleUrls();
        if (littleUrls != null) {
            stmt.bindString(16, littleUrlsConverter.convertToDatabaseValue(littleUrls));
        }
 
        String videoPic = entity.getVideoPic();
        if (videoPic != null) {
            stmt.bindString(17, videoPic);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(18, videoTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfolistBean entity) {
        // Same bindings as the DatabaseStatement version, used on the Android SQLiteStatement
        // path; the two methods must be changed together.
        stmt.clearBindings();
 
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(1, headUrl);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String classfiyName = entity.getClassfiyName();
        if (classfiyName != null) {
            stmt.bindString(3, classfiyName);
        }
 
        String titleZh = entity.getTitleZh();
        if (titleZh != null) {
            stmt.bindString(4, titleZh);
        }
 
        String mediaNameZh = entity.getMediaNameZh();
        if (mediaNameZh != null) {
            stmt.bindString(5, mediaNameZh);
        }
 
        String pubdate = entity.getPubdate();
        if (pubdate != null) {
            stmt.bindString(6, pubdate);
        }
        stmt.bindLong(7, entity.getOpinionValue());
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(8, mediaUrl);
        }
        stmt.bindLong(9, entity.getPubTime());
 
        String abstractZh = entity.getAbstractZh();
        if (abstractZh != null) {
            stmt.bindString(10, abstractZh);
        }
        stmt.bindLong(11, entity.getPicTotal());
 
        String codeName = entity.getCodeName();
        if (codeName != null) {
            stmt.bindString(12, codeName);
        }
        stmt.bindLong(13, entity.getAtdCnt());
        stmt.bindLong(14, entity.getCmtCnt());
 
        String pubStr = entity.getPubStr();
        if (pubStr != null) {
            stmt.bindString(15, pubStr);
        }
 
        List<String> littleUrls = entity.getLittleUrls();
        if (littleUrls != null) {
            stmt.bindString(16, littleUrlsConverter.convertToDatabaseValue(littleUrls));
        }
 
        String videoPic = entity.getVideoPic();
        if (videoPic != null) {
            stmt.bindString(17, videoPic);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(18, videoTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the uuid column. offset is where this entity's columns start, so if a joined
        // cursor puts five other columns first, offset is 5 and the key comes from column 6.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public InfolistBean readEntity(Cursor cursor, int offset) {
        // The arguments follow column order 0 to 17, so the InfolistBean constructor must take its
        // parameters in that same order; two String parameters swapped would still compile but
        // fill the wrong fields.
        InfolistBean entity = new InfolistBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // headUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classfiyName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // titleZh
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mediaNameZh
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pubdate
            cursor.getInt(offset + 6), // opinionValue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mediaUrl
            cursor.getLong(offset + 8), // pubTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // abstractZh
            cursor.getInt(offset + 10), // picTotal
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // codeName
            cursor.getInt(offset + 12), // atdCnt
            cursor.getInt(offset + 13), // cmtCnt
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pubStr
            cursor.isNull(offset + 15) ? null : littleUrlsConverter.convertToEntityProperty(cursor.getString(offset + 15)), // littleUrls
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // videoPic
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // videoTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InfolistBean entity, int offset) {
        // Overwrites an entity the caller already holds, as greenDAO's refresh does, reading the
        // same offsets as the constructor path.
        entity.setHeadUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassfiyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitleZh(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMediaNameZh(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPubdate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOpinionValue(cursor.getInt(offset + 6));
        entity.setMediaUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPubTime(cursor.getLong(offset + 8));
        entity.setAbstractZh(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPicTotal(cursor.getInt(offset + 10));
        entity.setCodeName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAtdCnt(cursor.getInt(offset + 12));
        entity.setCmtCnt(cursor.getInt(offset + 13));
        entity.setPubStr(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // A NULL column gives a null list without calling the converter; only non-null text is
        // converted back into a list.
        entity.setLittleUrls(cursor.isNull(offset + 15) ? null : littleUrlsConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setVideoPic(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVideoTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(InfolistBean entity, long rowId) {
        // The rowId that SQLite returns is ignored, because the key is the uuid the entity already
        // carries.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(InfolistBean entity) {
        // This method accepts a null entity, unlike hasKey, which reads from the entity directly.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(InfolistBean entity) {
        // An article with no uuid counts as keyless.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing objects to be updated through the three-argument
        // readEntity.
        return true;
    }
    
}
