/*
 * Holds one DAO per entity for a single session. Each DAO is built on its own copy of the master's
 * config, so identity caches belong to this session alone. The constructor clones and scopes each
 * config, builds the DAO, and registers it by entity class so the base session's generic entity
 * operations go to the right DAO. clear() empties all four caches.
 */
package com.pelbevia.android.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig uploadItemDaoConfig;
    private final DaoConfig contentHashDaoConfig;
    private final DaoConfig albumItemDaoConfig;
    private final DaoConfig timelineItemDaoConfig;

    private final UploadItemDao uploadItemDao;
    private final ContentHashDao contentHashDao;
    private final AlbumItemDao albumItemDao;
    private final TimelineItemDao timelineItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps sessions from sharing one identity scope; the get assumes DaoMaster
        // registered this DAO class.
        uploadItemDaoConfig = daoConfigMap.get(UploadItemDao.class).clone();
        // The scope type decides whether loaded entities are cached per key for this session.
        uploadItemDaoConfig.initIdentityScope(type);

        contentHashDaoConfig = daoConfigMap.get(ContentHashDao.class).clone();
        contentHashDaoConfig.initIdentityScope(type);

        albumItemDaoConfig = daoConfigMap.get(AlbumItemDao.class).clone();
        albumItemDaoConfig.initIdentityScope(type);

        timelineItemDaoConfig = daoConfigMap.get(TimelineItemDao.class).clone();
        timelineItemDaoConfig.initIdentityScope(type);

        // Each DAO receives this session along with its cloned config.
        uploadItemDao = new UploadItemDao(uploadItemDaoConfig, this);
        contentHashDao = new ContentHashDao(contentHashDaoConfig, this);
        albumItemDao = new AlbumItemDao(albumItemDaoConfig, this);
        timelineItemDao = new TimelineItemDao(timelineItemDaoConfig, this);

        // Maps each entity class to its DAO for the session's generic insert, load and delete
        // calls.
        registerDao(UploadItem.class, uploadItemDao);
        registerDao(ContentHash.class, contentHashDao);
        registerDao(AlbumItem.class, albumItemDao);
        registerDao(TimelineItem.class, timelineItemDao);
    }
    
    public void clear() {
        // After clearing, later loads read from the database instead of returning cached objects.
        uploadItemDaoConfig.clearIdentityScope();
        contentHashDaoConfig.clearIdentityScope();
        albumItemDaoConfig.clearIdentityScope();
        timelineItemDaoConfig.clearIdentityScope();
    }

    public UploadItemDao getUploadItemDao() {
        return uploadItemDao;
    }

    public ContentHashDao getContentHashDao() {
        return contentHashDao;
    }

    public AlbumItemDao getAlbumItemDao() {
        return albumItemDao;
    }

    public TimelineItemDao getTimelineItemDao() {
        return timelineItemDao;
    }

}
