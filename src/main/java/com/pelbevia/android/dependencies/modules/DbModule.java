/*
 * Builds the database stack in order: a Context yields the SQLiteDatabase through DBHelper, that
 * database backs a greenDAO DaoSession, and the session supplies the Database wrapper and the four
 * DAOs. Every binding is @Singleton, so all the DAOs share one session and one SQLiteDatabase per
 * component.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelbevia.android.helper.DBHelper;
import com.pelbevia.android.model.AlbumItemDao;
import com.pelbevia.android.model.ContentHashDao;
import com.pelbevia.android.model.DaoMaster;
import com.pelbevia.android.model.DaoSession;
import com.pelbevia.android.model.TimelineItemDao;
import com.pelbevia.android.model.UploadItemDao;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

@dagger.Module
public class DbModule {

    @Provides
    @Singleton
    SQLiteDatabase provideSQLiteDatabase(Context context) {
        // "iristadb" names the database that DBHelper opens; the null third argument is passed
        // straight through to DBHelper.
        DBHelper helper = new DBHelper(context, "iristadb", null);
        return helper.getWritableDatabase();
    }

    @Provides
    @Singleton
    DaoSession provideDaoSession(SQLiteDatabase db) {
        DaoMaster daoMaster = new DaoMaster(db);
        // IdentityScopeType.None turns off greenDAO's entity cache, so each query builds new
        // entity objects rather than reusing ones already loaded in this session.
        return daoMaster.newSession(IdentityScopeType.None);
    }

    @Provides
    @Singleton
    Database provideDatabase(DaoSession daoSession) {
        return daoSession.getDatabase();
    }

    @Provides
    @Singleton
    TimelineItemDao provideTimelineItemDao(DaoSession daoSession) {
        return daoSession.getTimelineItemDao();
    }

    @Provides
    @Singleton
    AlbumItemDao provideAlbumItemDao(DaoSession daoSession) {
        return daoSession.getAlbumItemDao();
    }

    @Provides
    @Singleton
    UploadItemDao provideUploadItemDao(DaoSession daoSession) {
        return daoSession.getUploadItemDao();
    }

    @Provides
    @Singleton
    ContentHashDao provideContentHashDao(DaoSession daoSession) {
        return daoSession.getContentHashDao();
    }
}
