/*
 * Maps TimelineItem objects to and from rows of the TIMELINE_ITEM SQLite table through greenDAO's
 * AbstractDao, keyed by the text ID column. createTable and dropTable manage the schema,
 * bindValues writes an entity's 25 fields into statement parameters, and the two readEntity
 * methods and readKey read them back from a cursor row. A single column order ties these together:
 * a Property's ordinal is its column position in CREATE TABLE, its cursor index relative to
 * offset, and its bind index minus one, so a column change has to be made in all of these places
 * at once. Enum, lcData and timestamp fields pass through the converter fields on both write and
 * read.
 */
package com.pelbevia.android.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelbevia.android.data.Converters;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.joda.time.DateTime;

/**
 * DAO for table "TIMELINE_ITEM".
*/
public class TimelineItemDao extends AbstractDao<TimelineItem, String> {

    /**
     * Public table name constant; createTable and dropTable spell the quoted name out in their SQL
     * instead of using it, so renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "TIMELINE_ITEM";

    /**
     * Properties of entity TimelineItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal: DATE is column 0 of the table, cursor index offset+0
         * and bind parameter 1; the fourth argument marks the primary key and is true only on Id.
         */
        public final static Property Date = new Property(0, String.class, "date", false, "DATE");
        public final static Property Aspect = new Property(1, String.class, "aspect", false, "ASPECT");
        public final static Property ObjKey = new Property(2, String.class, "objKey", false, "OBJ_KEY");
        public final static Property Time = new Property(3, Long.class, "time", false, "TIME");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property OrigId = new Property(5, String.class, "origId", false, "ORIG_ID");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        /**
         * Id's ordinal 7 is why readKey and readEntity read offset+7 and bindValues binds the id
         * at index 8.
         */
        public final static Property Id = new Property(7, String.class, "id", true, "ID");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property EditStatus = new Property(9, String.class, "editStatus", false, "EDIT_STATUS");
        public final static Property Aw = new Property(10, Integer.class, "aw", false, "AW");
        public final static Property Ah = new Property(11, Integer.class, "ah", false, "AH");
        public final static Property AlbumIds = new Property(12, String.class, "albumIds", false, "ALBUM_IDS");
        public final static Property BucketId = new Property(13, String.class, "bucketId", false, "BUCKET_ID");
        public final static Property SubType = new Property(14, String.class, "subType", false, "SUB_TYPE");
        public final static Property Duration = new Property(15, Long.class, "duration", false, "DURATION");
        public final static Property UserId = new Property(16, String.class, "userId", false, "USER_ID");
        public final static Property LcData = new Property(17, String.class, "lcData", false, "LC_DATA");
        public final static Property Shash = new Property(18, String.class, "shash", false, "SHASH");
        public final static Property SourceProvider = new Property(19, String.class, "sourceProvider", false, "SOURCE_PROVIDER");
        /**
         * Mtime and Ctime are declared Long because the column holds the converted number, while
         * the entity fields are DateTime objects.
         */
        public final static Property Mtime = new Property(20, Long.class, "mtime", false, "MTIME");
        public final static Property Ctime = new Property(21, Long.class, "ctime", false, "CTIME");
        public final static Property Note = new Property(22, String.class, "note", false, "NOTE");
        public final static Property OrigName = new Property(23, String.class, "origName", false, "ORIG_NAME");
        public final static Property AlbumSuborderPosition = new Property(24, Integer.class, "albumSuborderPosition", false, "ALBUM_SUBORDER_POSITION");
    }

    /**
     * Converters for fields whose entity value is transformed on the way to and from the column:
     * bindValues calls convertToDatabaseValue and readEntity calls convertToEntityProperty, in
     * both cases only for non-null values, so a null field stays a NULL column without reaching
     * its converter.
     */
    private final Converters.ContentTypeConverter typeConverter = new Converters.ContentTypeConverter();
    private final Converters.SourceStatusConverter statusConverter = new Converters.SourceStatusConverter();
    private final Converters.EditStatusConverter editStatusConverter = new Converters.EditStatusConverter();
    private final Converters.SubTypeConverter subTypeConverter = new Converters.SubTypeConverter();
    private final Converters.LcDataConverter lcDataConverter = new Converters.LcDataConverter();
    /**
     * mtime and ctime get separate instances of the same converter class; each produces the long
     * bound into the INTEGER columns MTIME and CTIME.
     */
    private final Converters.JodaDateTimeConverter mtimeConverter = new Converters.JodaDateTimeConverter();
    private final Converters.JodaDateTimeConverter ctimeConverter = new Converters.JodaDateTimeConverter();

    public TimelineItemDao(DaoConfig config) {
        super(config);
    }
    
    public TimelineItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "TIMELINE_ITEM" (...),
        // so calling it on a database that already has the table does nothing instead of raising
        // an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Property ordinals noted after each column; only ID is
        // NOT NULL, so every other field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TIMELINE_ITEM\" (" + //
                "\"DATE\" TEXT," + // 0: date
                "\"ASPECT\" TEXT," + // 1: aspect
                "\"OBJ_KEY\" TEXT," + // 2: objKey
                "\"TIME\" INTEGER," + // 3: time
                "\"TYPE\" TEXT," + // 4: type
                "\"ORIG_ID\" TEXT," + // 5: origId
                "\"URL\" TEXT," + // 6: url
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 7: id
                "\"STATUS\" TEXT," + // 8: status
                "\"EDIT_STATUS\" TEXT," + // 9: editStatus
                "\"AW\" INTEGER," + // 10: aw
                "\"AH\" INTEGER," + // 11: ah
                "\"ALBUM_IDS\" TEXT," + // 12: albumIds
                "\"BUCKET_ID\" TEXT," + // 13: bucketId
                "\"SUB_TYPE\" TEXT," + // 14: subType
                "\"DURATION\" INTEGER," + // 15: duration
                "\"USER_ID\" TEXT," + // 16: userId
                "\"LC_DATA\" TEXT," + // 17: lcData
                "\"SHASH\" TEXT," + // 18: shash
                "\"SOURCE_PROVIDER\" TEXT," + // 19: sourceProvider
                "\"MTIME\" INTEGER," + // 20: mtime
                "\"CTIME\" INTEGER," + // 21: ctime
                "\"NOTE\" TEXT," + // 22: note
                "\"ORIG_NAME\" TEXT," + // 23: origName
                "\"ALBUM_SUBORDER_POSITION\" INTEGER);"); // 24: albumSuborderPosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite raises an error when the table is absent; with true the drop
        // succeeds either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIMELINE_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TimelineItem entity) {
        // A statement may be reused for several entities, and a null field below is skipped rather
        // than bound, so without this call it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String date = entity.getDate();
        if (date != null) {
            // Parameter indexes are 1-based, one above the Property ordinal: date has ordinal 0
            // and binds to index 1.
            stmt.bindString(1, date);
        }
 
        String aspect = entity.getAspect();
        if (aspect != null) {
            stmt.bindString(2, aspect);
        }
 
        String objKey = entity.getObjKey();
        if (objKey != null) {
            stmt.bindString(3, objKey);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }
 
        com.pelbevia.android.model.ContentType type = entity.getType();
        if (type != null) {
            // type is stored as the converter's string form; a null type binds nothing, leaving
            // TYPE NULL.
            stmt.bindString(5, typeConverter.convertToDatabaseValue(type));
        }
 
        String origId = entity.getOrigId();
        if (origId != null) {
            stmt.bindString(6, origId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String id = entity.getId();
        if (id != null) {
            // id feeds the primary key; if it is null the parameter stays NULL, which the NOT NULL
            // ID column rejects on insert.
            stmt.bindString(8, id);
        }
 
        com.pelbevia.android.model.SourceStatus status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, statusConverter.convertToDatabaseValue(status));
        }
 
        com.pelbevia.android.model.EditStatus editStatus = entity.getEditStatus();
        if (editStatus != null) {
            stmt.bindString(10, editStatusConverter.convertToDatabaseValue(editStatus));
        }
 
        Integer aw = entity.getAw();
        if (aw != null) {
            // Integer values are widened to long for bindLong, e.g. an aw of 1080 binds as 1080L
            // to index 11.
            stmt.bindLong(11, aw);
        }
 
        Integer ah = entity.getAh();
        if (ah != null) {
            stmt.bindLong(12, ah);
        }
 
        String albumIds = entity.getAlbumIds();
        if (albumIds != null) {
            stmt.bindString(13, albumIds);
        }
 
        String bucketId = entity.getBucketId();
        if (bucketId != null) {
            stmt.bindString(14, bucketId);
        }
 
        com.pelbevia.android.model.SubType subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(15, subTypeConverter.convertToDatabaseValue(subType));
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(16, duration);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(17, userId);
        }
 
        String lcData = entity.getLcData();
        if (lcData != null) {
            // lcData is a String on both sides but still passes through lcDataConverter here, and
            // readEntity applies the reverse call, so the two calls must stay paired.
            stmt.bindString(18, lcDataConverter.convertToDatabaseValue(lcData));
        }
 
        String shash = entity.getShash();
        if (shash != null) {
            stmt.bindString(19, shash);
        }
 
        String sourceProvider = entity.getSourceProvider();
        if (sourceProvider != null) {
            stmt.bindString(20, sourceProvider);
        }
 
        DateTime mtime = entity.getMtime();
        if (mtime != null) {
            // The DateTime becomes a long for the INTEGER MTIME column; readEntity turns it back
            // with convertToEntityProperty.
            stmt.bindLong(21, mtimeConverter.convertToDatabaseValue(mtime));
        }
 
        DateTime ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(22, ctimeConverter.convertToDatabaseValue(ctime));
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(23, note);
        }
 
        String origName = entity.getOrigName();
        if (origName != null) {
            stmt.bindString(24, origName);
        }
 
        Integer albumSuborderPosition = entity.getAlbumSuborderPosition();
        if (albumSuborderPosition != null) {
            // Index 25 is the last parameter, matching the 25 columns declared in createTable.
            stmt.bindLong(25, albumSuborderPosition);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TimelineItem entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must be edited together, or an entity would be written differently depending on
        // which statement type the base class binds.
        stmt.clearBindings();
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(1, date);
        }
 
        String aspect = entity.getAspect();
        if (aspect != null) {
            stmt.bindString(2, aspect);
        }
 
        String objKey = entity.getObjKey();
        if (objKey != null) {
            stmt.bindString(3, objKey);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }
 
        com.pelbevia.android.model.ContentType type = entity.getType();
        if (type != null) {
            stmt.bindString(5, typeConverter.convertToDatabaseValue(type));
        }
 
        String origId = entity.getOrigId();
        if (origId != null) {
            stmt.bindString(6, origId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(8, id);
        }
 
        com.pelbevia.android.model.SourceStatus status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, statusConverter.convertToDatabaseValue(status));
        }
 
        com.pelbevia.android.model.EditStatus editStatus = entity.getEditStatus();
        if (editStatus != null) {
            stmt.bindString(10, editStatusConverter.convertToDatabaseValue(editStatus));
        }
 
        Integer aw = entity.getAw();
        if (aw != null) {
            stmt.bindLong(11, aw);
        }
 
        Integer ah = entity.getAh();
        if (ah != null) {
            stmt.bindLong(12, ah);
        }
 
        String albumIds = entity.getAlbumIds();
        if (albumIds != null) {
            stmt.bindString(13, albumIds);
        }
 
        String bucketId = entity.getBucketId();
        if (bucketId != null) {
            stmt.bindString(14, bucketId);
        }
 
        com.pelbevia.android.model.SubType subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(15, subTypeConverter.convertToDatabaseValue(subType));
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(16, duration);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(17, userId);
        }
 
        String lcData = entity.getLcData();
        if (lcData != null) {
            stmt.bindString(18, lcDataConverter.convertToDatabaseValue(lcData));
        }
 
        String shash = entity.getShash();
        if (shash != null) {
            stmt.bindString(19, shash);
        }
 
        String sourceProvider = entity.getSourceProvider();
        if (sourceProvider != null) {
            stmt.bindString(20, sourceProvider);
        }
 
        DateTime mtime = entity.getMtime();
        if (mtime != null) {
            stmt.bindLong(21, mtimeConverter.convertToDatabaseValue(mtime));
        }
 
        DateTime ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(22, ctimeConverter.convertToDatabaseValue(ctime));
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(23, note);
        }
 
        String origName = entity.getOrigName();
        if (origName != null) {
            stmt.bindString(24, origName);
        }
 
        Integer albumSuborderPosition = entity.getAlbumSuborderPosition();
        if (albumSuborderPosition != null) {
            stmt.bindLong(25, albumSuborderPosition);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column, ordinal 7, counted from offset, the position of this entity's
        // first column in the cursor row; with offset 0 it reads column 7, and a NULL ID yields
        // null.
        return cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    }    

    /** @inheritdoc */
    @Override
    public TimelineItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor, whose parameter order must
        // match the column order; each NULL column becomes null, and converted columns reach their
        // converter only when non-null.
        TimelineItem entity = new TimelineItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // date
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // aspect
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // objKey
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // time
            cursor.isNull(offset + 4) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 4)), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // origId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // id
            cursor.isNull(offset + 8) ? null : statusConverter.convertToEntityProperty(cursor.getString(offset + 8)), // status
            cursor.isNull(offset + 9) ? null : editStatusConverter.convertToEntityProperty(cursor.getString(offset + 9)), // editStatus
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // aw
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // ah
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // albumIds
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bucketId
            cursor.isNull(offset + 14) ? null : subTypeConverter.convertToEntityProperty(cursor.getString(offset + 14)), // subType
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // duration
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userId
            cursor.isNull(offset + 17) ? null : lcDataConverter.convertToEntityProperty(cursor.getString(offset + 17)), // lcData
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // shash
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sourceProvider
            cursor.isNull(offset + 20) ? null : mtimeConverter.convertToEntityProperty(cursor.getLong(offset + 20)), // mtime
            cursor.isNull(offset + 21) ? null : ctimeConverter.convertToEntityProperty(cursor.getLong(offset + 21)), // ctime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // note
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // origName
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24) // albumSuborderPosition
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimelineItem entity, int offset) {
        // Refills an existing entity in place; every setter is called, so a NULL column overwrites
        // the field with null rather than keeping its old value.
        entity.setDate(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAspect(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setObjKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // TYPE is read as text and turned back into a ContentType by the converter; a NULL column
        // skips the converter.
        entity.setType(cursor.isNull(offset + 4) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setOrigId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : statusConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setEditStatus(cursor.isNull(offset + 9) ? null : editStatusConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setAw(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAh(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAlbumIds(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBucketId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSubType(cursor.isNull(offset + 14) ? null : subTypeConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setDuration(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setUserId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLcData(cursor.isNull(offset + 17) ? null : lcDataConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setShash(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSourceProvider(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // MTIME is read with getLong and turned back into a DateTime by the same converter class
        // used when binding.
        entity.setMtime(cursor.isNull(offset + 20) ? null : mtimeConverter.convertToEntityProperty(cursor.getLong(offset + 20)));
        entity.setCtime(cursor.isNull(offset + 21) ? null : ctimeConverter.convertToEntityProperty(cursor.getLong(offset + 21)));
        entity.setNote(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOrigName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAlbumSuborderPosition(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TimelineItem entity, long rowId) {
        // The key is the text id the entity already carries, so the SQLite rowId returned by the
        // insert is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TimelineItem entity) {
        if(entity != null) {
            // Returns null for a null entity instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TimelineItem entity) {
        // An entity counts as keyed only when its id is non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets this DAO update existing TimelineItem rows and refill entities
        // through the three-argument readEntity.
        return true;
    }
    
}
