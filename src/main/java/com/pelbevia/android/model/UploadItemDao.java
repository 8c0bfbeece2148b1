/*
 * Maps UploadItem to the SQLite table UPLOAD_ITEM through greenDAO's AbstractDao, with originalId
 * as the string primary key. createTable and dropTable manage the schema. bindValues turns an
 * entity into statement parameters, and readEntity and readKey turn a cursor row back into an
 * entity or key. The Properties ordinals, the CREATE TABLE columns, the bind indices and the
 * cursor offsets all share one column order, with size at position 8 ahead of uploadStatus and
 * uploadType, and must stay aligned. The three enum fields are stored as TEXT through converters
 * from Converters, created once per DAO and reused for every read and write.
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

/**
 * DAO for table "UPLOAD_ITEM".
*/
public class UploadItemDao extends AbstractDao<UploadItem, String> {

    public static final String TABLENAME = "UPLOAD_ITEM";

    /**
     * Properties of entity UploadItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset readEntity adds and is one less than the 1-based
         * bind index; only OriginalId is flagged true as the primary key.
         */
        public final static Property OriginalId = new Property(0, String.class, "originalId", true, "ORIGINAL_ID");
        public final static Property ContentId = new Property(1, String.class, "contentId", false, "CONTENT_ID");
        public final static Property Filename = new Property(2, String.class, "filename", false, "FILENAME");
        public final static Property ObjectKey = new Property(3, String.class, "objectKey", false, "OBJECT_KEY");
        /**
         * Declared as String.class rather than the enum because the column stores the converter's
         * text output; UploadStatus and UploadType below follow the same rule.
         */
        public final static Property ContentType = new Property(4, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property BucketId = new Property(5, String.class, "bucketId", false, "BUCKET_ID");
        public final static Property TransferId = new Property(6, int.class, "transferId", false, "TRANSFER_ID");
        public final static Property RetryCount = new Property(7, int.class, "retryCount", false, "RETRY_COUNT");
        public final static Property Size = new Property(8, long.class, "size", false, "SIZE");
        public final static Property UploadStatus = new Property(9, String.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property UploadType = new Property(10, String.class, "uploadType", false, "UPLOAD_TYPE");
    }

    /**
     * Used in both directions: convertToDatabaseValue when binding and convertToEntityProperty
     * when reading, each only for non-null values.
     */
    private final Converters.ContentTypeConverter contentTypeConverter = new Converters.ContentTypeConverter();
    private final Converters.UploadStatusConverter uploadStatusConverter = new Converters.UploadStatusConverter();
    private final Converters.UploadTypeConverter uploadTypeConverter = new Converters.UploadTypeConverter();


    public UploadItemDao(DaoConfig config) {
        super(config);
    }
    
    public UploadItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement is prefixed with "IF NOT EXISTS ", so calling it
        // when the table already exists does not raise an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ORIGINAL_ID and the three integer columns are NOT NULL; the other TEXT columns
        // accept the NULL that bindValues leaves when a field is null.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_ITEM\" (" +
                "\"ORIGINAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originalId
                "\"CONTENT_ID\" TEXT," + // 1: contentId
                "\"FILENAME\" TEXT," + // 2: filename
                "\"OBJECT_KEY\" TEXT," + // 3: objectKey
                "\"CONTENT_TYPE\" TEXT," + // 4: contentType
                "\"BUCKET_ID\" TEXT," + // 5: bucketId
                "\"TRANSFER_ID\" INTEGER NOT NULL ," + // 6: transferId
                "\"RETRY_COUNT\" INTEGER NOT NULL ," + // 7: retryCount
                "\"SIZE\" INTEGER NOT NULL ," + // 8: size
                "\"UPLOAD_STATUS\" TEXT," + // 9: uploadStatus
                "\"UPLOAD_TYPE\" TEXT);"); // 10: uploadType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadItem entity) {
        // Resets every parameter to NULL first, so a null field that is skipped below stores NULL
        // rather than a value left over from an earlier entity bound to the same reused statement.
        stmt.clearBindings();
 
        String originalId = entity.getOriginalId();
        if (originalId != null) {
            // Bind indices are 1-based, so index 1 is column 0, ORIGINAL_ID. A null originalId
            // leaves this parameter NULL, which the NOT NULL primary key rejects.
            stmt.bindString(1, originalId);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(2, contentId);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(3, filename);
        }
 
        String objectKey = entity.getObjectKey();
        if (objectKey != null) {
            stmt.bindString(4, objectKey);
        }
 
        ContentType contentType = entity.getContentType();
        if (contentType != null) {
            // The converter is called only for a non-null enum, so it never receives null here; a
            // null contentType stores NULL in CONTENT_TYPE.
            stmt.bindString(5, contentTypeConverter.convertToDatabaseValue(contentType));
        }
 
        String bucketId = entity.getBucketId();
        if (bucketId != null) {
            stmt.bindString(6, bucketId);
        }
        // The primitive fields are always bound, widening int to long for bindLong; they back the
        // NOT NULL integer columns.
        stmt.bindLong(7, entity.getTransferId());
        stmt.bindLong(8, entity.getRetryCount());
        // Index 9 is SIZE, following the table's column order rather than the field order in
        // UploadItem, where size is declared last.
        stmt.bindLong(9, entity.getSize());
 
        UploadStatus uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindString(10, uploadStatusConverter.convertToDatabaseValue(uploadStatus));
        }
 
        UploadType uploadType = entity.getUploadType();
        if (uploadType != null) {
            stmt.bindString(11, uploadTypeConverter.convertToDatabaseValue(uploadType));
        }
    }

    /**
     * Binds the same values at the same indices as the DatabaseStatement overload, but on the
     * platform SQLiteStatement; the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadItem entity) {
        stmt.clearBindings();
 
        String originalId = entity.getOriginalId();
        if (originalId != null) {
            stmt.bindString(1, originalId);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(2, contentId);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(3, filename);
        }
 
        String objectKey = entity.getObjectKey();
        if (objectKey != null) {
            stmt.bindString(4, objectKey);
        }
 
        ContentType contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(5, contentTypeConverter.convertToDatabaseValue(contentType));
        }
 
        String bucketId = entity.getBucketId();
        if (bucketId != null) {
            stmt.bindString(6, bucketId);
        }
        stmt.bindLong(7, entity.getTransferId());
        stmt.bindLong(8, entity.getRetryCount());
        stmt.bindLong(9, entity.getSize());
 
        UploadStatus uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindString(10, uploadStatusConverter.convertToDatabaseValue(uploadStatus));
        }
 
        UploadType uploadType = entity.getUploadType();
        if (uploadType != null) {
            stmt.bindString(11, uploadTypeConverter.convertToDatabaseValue(uploadType));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column within the cursor row, and the key
        // is that first column, ORIGINAL_ID.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UploadItem readEntity(Cursor cursor, int offset) {
        // Passes cursor values positionally into the full constructor, whose order matches the
        // columns, so offset + 8 (SIZE) lands on the size parameter. NULL text columns become
        // null, and the enum columns go through a converter only when not NULL.
        UploadItem entity = new UploadItem(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // originalId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filename
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // objectKey
            cursor.isNull(offset + 4) ? null : contentTypeConverter.convertToEntityProperty(cursor.getString(offset + 4)), // contentType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bucketId
            cursor.getInt(offset + 6), // transferId
            cursor.getInt(offset + 7), // retryCount
            cursor.getLong(offset + 8), // size
            cursor.isNull(offset + 9) ? null : uploadStatusConverter.convertToEntityProperty(cursor.getString(offset + 9)), // uploadStatus
            cursor.isNull(offset + 10) ? null : uploadTypeConverter.convertToEntityProperty(cursor.getString(offset + 10)) // uploadType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UploadItem entity, int offset) {
        // Overwrites every field of an existing instance using the same column mapping as the
        // constructing overload, including setting fields to null for NULL columns.
        entity.setOriginalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setObjectKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentType(cursor.isNull(offset + 4) ? null : contentTypeConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setBucketId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTransferId(cursor.getInt(offset + 6));
        entity.setRetryCount(cursor.getInt(offset + 7));
        entity.setSize(cursor.getLong(offset + 8));
        entity.setUploadStatus(cursor.isNull(offset + 9) ? null : uploadStatusConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setUploadType(cursor.isNull(offset + 10) ? null : uploadTypeConverter.convertToEntityProperty(cursor.getString(offset + 10)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UploadItem entity, long rowId) {
        // The key is the caller-supplied originalId string, so SQLite's rowId is ignored and the
        // entity is returned unchanged.
        return entity.getOriginalId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UploadItem entity) {
        // Accepts a null entity and returns a null key instead of dereferencing it.
        if(entity != null) {
            return entity.getOriginalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UploadItem entity) {
        // Unlike getKey, this dereferences entity directly, so it expects a non-null entity.
        return entity.getOriginalId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
