/*
 * Opens the greenDAO database and, on a schema upgrade, throws away stored data by rebuilding
 * tables instead of migrating their rows.
 */
package com.pelbevia.android.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelbevia.android.model.AlbumItemDao;
import com.pelbevia.android.model.DaoMaster;
import com.pelbevia.android.model.TimelineItemDao;
import com.pelbevia.android.model.UploadItemDao;

import org.greenrobot.greendao.database.Database;

public class DBHelper extends DaoMaster.OpenHelper {
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	@Override
	public void onUpgrade(Database db, int oldVersion, int newVersion) {
		super.onUpgrade(db, oldVersion, newVersion);

		// Recreate all tables from scratch
		AlbumItemDao.dropTable(db, true);
		TimelineItemDao.dropTable(db, true);
		UploadItemDao.dropTable(db, true);

		// Passing true skips tables that already exist, so any table not dropped above keeps its
		// rows.
		DaoMaster.createAllTables(db, true);
	}
}
