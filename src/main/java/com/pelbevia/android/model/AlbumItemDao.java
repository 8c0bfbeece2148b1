/*
 * Persists AlbumItem objects in the ALBUM_ITEM SQLite table through greenDAO's AbstractDao, keyed
 * by the string id. Four things describe the same twenty columns in the same order: the Properties
 * ordinals, the column order in createTable, the 1-based bind indexes in both bindValues
 * overloads, and the cursor offsets in both readEntity overloads. A column is therefore added or
 * moved by changing all of them together. Dates, collaborator and invitee lists, and the two
 * sorting enums pass through converter instances held by the DAO on the way in and out. The other
 * values are stored as plain strings or as 0/1 integers.
 */
package com.pelbevia.android.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelbevia.android.data.Converters;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.joda.time.DateTime;

/**
 * The second type argument, String, is the primary key type. getKey, readKey and
 * updateKeyAfterInsert all return the value of the ID column.
 */
public class AlbumItemDao extends AbstractDao<AlbumItem, String> {

    /**
     * createTable and dropTable repeat this name inline, so renaming the table means changing all
     * three places.
     */
    public static final String TABLENAME = "ALBUM_ITEM";

    /**
     * Properties of entity AlbumItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. It gives the column's position in createTable and its
         * cursor offset in readEntity, and it is one less than its bind index. Only Id has the
         * primary-key flag set.
         */
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property IsDefault = new Property(1, Boolean.class, "isDefault", false, "IS_DEFAULT");
        /**
         * Id is the primary key (fourth argument true), yet it is column 2, not column 0, so key
         * reads use offset + 2.
         */
        public final static Property Id = new Property(2, String.class, "id", true, "ID");
        public final static Property OwnerId = new Property(3, String.class, "ownerId", false, "OWNER_ID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property Mtime = new Property(6, String.class, "mtime", false, "MTIME");
        public final static Property Ctime = new Property(7, String.class, "ctime", false, "CTIME");
        public final static Property SharedKey = new Property(8, String.class, "sharedKey", false, "SHARED_KEY");
        public final static Property SharedUrl = new Property(9, String.class, "sharedUrl", false, "SHARED_URL");
        public final static Property Permissions = new Property(10, String.class, "permissions", false, "PERMISSIONS");
        public final static Property CoverId = new Property(11, String.class, "coverId", false, "COVER_ID");
        /**
         * Declared as Long because the column holds the converter's numeric value, while the
         * entity field is a DateTime.
         */
        public final static Property ContentMinDate = new Property(12, Long.class, "contentMinDate", false, "CONTENT_MIN_DATE");
        public final static Property ContentMaxDate = new Property(13, Long.class, "contentMaxDate", false, "CONTENT_MAX_DATE");
        public final static Property Collaborators = new Property(14, String.class, "collaborators", false, "COLLABORATORS");
        public final static Property Invitees = new Property(15, String.class, "invitees", false, "INVITEES");
        /**
         * The only property with a primitive type. Its column is NOT NULL and it is always bound.
         */
        public final static Property Accepted = new Property(16, boolean.class, "accepted", false, "ACCEPTED");
        public final static Property Actions = new Property(17, String.class, "actions", false, "ACTIONS");
        public final static Property SortingType = new Property(18, String.class, "sortingType", false, "SORTING_TYPE");
        public final static Property SortingDirection = new Property(19, String.class, "sortingDirection", false, "SORTING_DIRECTION");
    }

    /**
     * There is one converter instance per converted column. bindValues calls
     * convertToDatabaseValue and readEntity calls convertToEntityProperty, so each converter's two
     * directions must round-trip.
     */
    private final Converters.JodaDateTimeConverter contentMinDateConverter = new Converters.JodaDateTimeConverter();
    private final Converters.JodaDateTimeConverter contentMaxDateConverter = new Converters.JodaDateTimeConverter();
    private final Converters.CollaboratorsConverter collaboratorsConverter = new Converters.CollaboratorsConverter();
    private final Converters.InviteesConverter inviteesConverter = new Converters.InviteesConverter();
    private final Converters.SortingTypeConverter sortingTypeConverter = new Converters.SortingTypeConverter();
    private final Converters.SortingDirectionConverter sortingDirectionConverter = new Converters.SortingDirectionConverter();

    public AlbumItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * Takes the DaoSession as well as the config and hands both to AbstractDao.
     */
    public AlbumItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "ALBUM_ITEM", so
        // running it against an existing table does nothing. With false, SQLite reports an error
        // if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // Only ID and ACCEPTED are NOT NULL. Every other column accepts NULL, which the bind and
        // read methods use to represent a null field.
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_ITEM\" (" +
                "\"TITLE\" TEXT," + // 0: title
                "\"IS_DEFAULT\" INTEGER," + // 1: isDefault
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: id
                "\"OWNER_ID\" TEXT," + // 3: ownerId
                "\"TYPE\" TEXT," + // 4: type
                "\"STATUS\" TEXT," + // 5: status
                "\"MTIME\" TEXT," + // 6: mtime
                "\"CTIME\" TEXT," + // 7: ctime
                "\"SHARED_KEY\" TEXT," + // 8: sharedKey
                "\"SHARED_URL\" TEXT," + // 9: sharedUrl
                "\"PERMISSIONS\" TEXT," + // 10: permissions
                "\"COVER_ID\" TEXT," + // 11: coverId
                "\"CONTENT_MIN_DATE\" INTEGER," + // 12: contentMinDate
                "\"CONTENT_MAX_DATE\" INTEGER," + // 13: contentMaxDate
                "\"COLLABORATORS\" TEXT," + // 14: collaborators
                "\"INVITEES\" TEXT," + // 15: invitees
                "\"ACCEPTED\" INTEGER NOT NULL ," + // 16: accepted
                "\"ACTIONS\" TEXT," + // 17: actions
                "\"SORTING_TYPE\" TEXT," + // 18: sortingType
                "\"SORTING_DIRECTION\" TEXT);"); // 19: sortingDirection
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, where parameter i holds the column
     * whose ordinal is i - 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumItem entity) {
        // Statements can be reused between rows. clearBindings resets every parameter to NULL, so
        // a null field skipped below is stored as NULL rather than keeping the previous row's
        // value.
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
 
        Boolean isDefault = entity.getIsDefault();
        if (isDefault != null) {
            // Booleans are stored as 1 or 0, and readEntity maps any non-zero value back to true.
            stmt.bindLong(2, isDefault ? 1L: 0L);
        }
 
        String id = entity.getId();
        if (id != null) {
            // Id is bound at index 3 because its ordinal is 2. A null id leaves the parameter
            // NULL, which the NOT NULL ID column rejects on insert.
            stmt.bindString(3, id);
        }
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(4, ownerId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String mtime = entity.getMtime();
        if (mtime != null) {
            stmt.bindString(7, mtime);
        }
 
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(8, ctime);
        }
 
        String sharedKey = entity.getSharedKey();
        if (sharedKey != null) {
            stmt.bindString(9, sharedKey);
        }
 
        String sharedUrl = entity.getSharedUrl();
        if (sharedUrl != null) {
            stmt.bindString(10, sharedUrl);
        }
 
        String permissions = entity.getPermissions();
        if (permissions != null) {
            stmt.bindString(11, permissions);
        }
 
        String coverId = entity.getCoverId();
        if (coverId != null) {
            stmt.bindString(12, coverId);
        }
 
        DateTime contentMinDate = entity.getContentMinDate();
        if (contentMinDate != null) {
            // The converter turns the DateTime into a long for the INTEGER column
            // CONTENT_MIN_DATE. For example, contentMinDate has ordinal 12 and so is bound at
            // index 13.
            stmt.bindLong(13, contentMinDateConverter.convertToDatabaseValue(contentMinDate));
        }
 
        DateTime contentMaxDate = entity.getContentMaxDate();
        if (contentMaxDate != null) {
            stmt.bindLong(14, contentMaxDateConverter.convertToDatabaseValue(contentMaxDate));
        }
 
        List<Collaborator> collaborators = entity.getCollaborators();
        if (collaborators != null) {
            // The converter turns the whole list into one string. An empty list is non-null and
            // still gets converted, while a null list leaves the column NULL.
            stmt.bindString(15, collaboratorsConverter.convertToDatabaseValue(collaborators));
        }
 
        List<Invitee> invitees = entity.getInvitees();
        if (invitees != null) {
            stmt.bindString(16, inviteesConverter.convertToDatabaseValue(invitees));
        }
        // Bound unconditionally because getAccepted returns a primitive, which keeps the NOT NULL
        // ACCEPTED column filled.
        stmt.bindLong(17, entity.getAccepted() ? 1L: 0L);
 
        String actions = entity.getActions();
        if (actions != null) {
            stmt.bindString(18, actions);
        }
 
        SortingType sortingType = entity.getSortingType();
        if (sortingType != null) {
            // Enums are stored as the converter's string form in a TEXT column.
            stmt.bindString(19, sortingTypeConverter.convertToDatabaseValue(sortingType));
        }
 
        SortingDirection sortingDirection = entity.getSortingDirection();
        if (sortingDirection != null) {
            stmt.bindString(20, sortingDirectionConverter.convertToDatabaseValue(sortingDirection));
        }
    }

    /**
     * Repeats the DatabaseStatement overload line for line, but for Android's SQLiteStatement.
     * Both must change together, or rows written through one path will read back differently from
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumItem entity) {
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
 
        Boolean isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindLong(2, isDefault ? 1L: 0L);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(4, ownerId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String mtime = entity.getMtime();
        if (mtime != null) {
            stmt.bindString(7, mtime);
        }
 
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(8, ctime);
        }
 
        String sharedKey = entity.getSharedKey();
        if (sharedKey != null) {
            stmt.bindString(9, sharedKey);
        }
 
        String sharedUrl = entity.getSharedUrl();
        if (sharedUrl != null) {
            stmt.bindString(10, sharedUrl);
        }
 
        String permissions = entity.getPermissions();
        if (permissions != null) {
            stmt.bindString(11, permissions);
        }
 
        String coverId = entity.getCoverId();
        if (coverId != null) {
            stmt.bindString(12, coverId);
        }
 
        DateTime contentMinDate = entity.getContentMinDate();
        if (contentMinDate != null) {
            stmt.bindLong(13, contentMinDateConverter.convertToDatabaseValue(contentMinDate));
        }
 
        DateTime contentMaxDate = entity.getContentMaxDate();
        if (contentMaxDate != null) {
            stmt.bindLong(14, contentMaxDateConverter.convertToDatabaseValue(contentMaxDate));
        }
 
        List<Collaborator> collaborators = entity.getCollaborators();
        if (collaborators != null) {
            stmt.bindString(15, collaboratorsConverter.convertToDatabaseValue(collaborators));
        }
 
        List<Invitee> invitees = entity.getInvitees();
        if (invitees != null) {
            stmt.bindString(16, inviteesConverter.convertToDatabaseValue(invitees));
        }
        stmt.bindLong(17, entity.getAccepted() ? 1L: 0L);
 
        String actions = entity.getActions();
        if (actions != null) {
            stmt.bindString(18, actions);
        }
 
        SortingType sortingType = entity.getSortingType();
        if (sortingType != null) {
            stmt.bindString(19, sortingTypeConverter.convertToDatabaseValue(sortingType));
        }
 
        SortingDirection sortingDirection = entity.getSortingDirection();
        if (sortingDirection != null) {
            // Index 20 is the last parameter, matching ordinal 19 and the twentieth column.
            stmt.bindString(20, sortingDirectionConverter.convertToDatabaseValue(sortingDirection));
        }
    }

    /**
     * Reads only the key column. offset is where this entity's columns start in the cursor row, so
     * with offset 0 the id comes from column 2.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public AlbumItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor, whose parameter order must
        // follow the ordinals. isNull is checked first so that a NULL date or boolean becomes null
        // instead of the 0 that getLong or getShort would return.
        AlbumItem entity = new AlbumItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isDefault
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ownerId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mtime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ctime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sharedKey
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sharedUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // permissions
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // coverId
            cursor.isNull(offset + 12) ? null : contentMinDateConverter.convertToEntityProperty(cursor.getLong(offset + 12)), // contentMinDate
            cursor.isNull(offset + 13) ? null : contentMaxDateConverter.convertToEntityProperty(cursor.getLong(offset + 13)), // contentMaxDate
            cursor.isNull(offset + 14) ? null : collaboratorsConverter.convertToEntityProperty(cursor.getString(offset + 14)), // collaborators
            cursor.isNull(offset + 15) ? null : inviteesConverter.convertToEntityProperty(cursor.getString(offset + 15)), // invitees
            cursor.getShort(offset + 16) != 0, // accepted
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // actions
            cursor.isNull(offset + 18) ? null : sortingTypeConverter.convertToEntityProperty(cursor.getString(offset + 18)), // sortingType
            cursor.isNull(offset + 19) ? null : sortingDirectionConverter.convertToEntityProperty(cursor.getString(offset + 19)) // sortingDirection
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlbumItem entity, int offset) {
        // Overwrites every field of an existing entity from the row, including id, using the same
        // offsets as the constructing overload.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsDefault(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOwnerId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMtime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCtime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSharedKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSharedUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPermissions(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCoverId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContentMinDate(cursor.isNull(offset + 12) ? null : contentMinDateConverter.convertToEntityProperty(cursor.getLong(offset + 12)));
        entity.setContentMaxDate(cursor.isNull(offset + 13) ? null : contentMaxDateConverter.convertToEntityProperty(cursor.getLong(offset + 13)));
        entity.setCollaborators(cursor.isNull(offset + 14) ? null : collaboratorsConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setInvitees(cursor.isNull(offset + 15) ? null : inviteesConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        // No isNull check here because the ACCEPTED column is NOT NULL.
        entity.setAccepted(cursor.getShort(offset + 16) != 0);
        entity.setActions(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSortingType(cursor.isNull(offset + 18) ? null : sortingTypeConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setSortingDirection(cursor.isNull(offset + 19) ? null : sortingDirectionConverter.convertToEntityProperty(cursor.getString(offset + 19)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(AlbumItem entity, long rowId) {
        // The key is the entity's own string id, so the SQLite rowId is ignored and nothing is
        // written back to the entity after insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AlbumItem entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AlbumItem entity) {
        // An entity counts as keyed only when its id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as mutable, which matches the setter-based readEntity
        // overload that refreshes an existing object.
        return true;
    }
    
}
