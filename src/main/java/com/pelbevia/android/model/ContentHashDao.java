/*
 * greenDAO data-access object for the CONTENT_HASH table, which has two nullable TEXT columns and
 * no primary key. Entities are written by binding their two fields to statement positions 1 and 2,
 * and read back from a cursor at offset and offset+1. Column order in Properties, createTable, the
 * bind methods and the read methods must stay aligned. Because there is no key, every key hook
 * returns null or false.
 */
package com.pelbevia.android.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTENT_HASH".
 */
public class ContentHashDao extends AbstractDao<ContentHash, Void> {

    public static final String TABLENAME = "CONTENT_HASH";

    /**
     * Properties of entity ContentHash.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor position offset+0 and bind index 1.
         */
        public final static Property OrigId = new Property(0, String.class, "origId", false, "ORIG_ID");
        public final static Property Shash = new Property(1, String.class, "shash", false, "SHASH");
    }


    public ContentHashDao(DaoConfig config) {
        super(config);
    }
    
    public ContentHashDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_HASH\" (" + //
                "\"ORIG_ID\" TEXT," + // 0: origId
                "\"SHASH\" TEXT);"); // 1: shash
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_HASH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentHash entity) {
        // Null fields are skipped rather than bound, so clearing is what makes them NULL; without
        // it, a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        String origId = entity.getOrigId();
        if (origId != null) {
            // SQLite bind indices start at 1, so origId goes to index 1 while it is read from
            // offset+0.
            stmt.bindString(1, origId);
        }
 
        String shash = entity.getShash();
        if (shash != null) {
            stmt.bindString(2, shash);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentHash entity) {
        // Same binding as the DatabaseStatement variant, for the platform SQLiteStatement type.
        stmt.clearBindings();
 
        String origId = entity.getOrigId();
        if (origId != null) {
            stmt.bindString(1, origId);
        }
 
        String shash = entity.getShash();
        if (shash != null) {
            stmt.bindString(2, shash);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no primary key column, so there is no key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ContentHash readEntity(Cursor cursor, int offset) {
        // The offset lets the entity be read from a cursor whose columns start later; with offset
        // 0, columns 0 and 1 are read.
        ContentHash entity = new ContentHash( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // origId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // shash
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContentHash entity, int offset) {
        // Refreshes an existing entity in place instead of allocating a new one.
        entity.setOrigId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShash(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ContentHash entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ContentHash entity) {
        return null;
    }

    /** @return true if key is not null. */
    @Override
    public boolean hasKey(ContentHash entity) {
        // Always false, because this entity has no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
