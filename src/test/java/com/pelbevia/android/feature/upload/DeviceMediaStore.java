package com.pelbevia.android.feature.upload;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.List;

/**
 * The device's media store for the upload tests (Robolectric has none): the files the test adds,
 * with a thumbnail row each, served under the "media" authority. Queries go to SQLite as the app
 * sends them; an item URI (…/media/{id}) and the images/video tables narrow them as the platform
 * does.
 */
public class DeviceMediaStore extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER,"
                + " date_added INTEGER, datetaken INTEGER, date_modified INTEGER, media_type INTEGER, mime_type TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, duration INTEGER)");
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, kind INTEGER, image_id INTEGER, video_id INTEGER)");
        return true;
    }

    /**
     * Adds a JPEG photo in the folder (bucket id = folder name) and returns its media-store id.
     */
    public long addPhoto(String folder, java.io.File file, long dateTaken) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("_size", file.length());
        values.put("date_added", dateTaken / 1000);
        values.put("datetaken", dateTaken);
        values.put("date_modified", dateTaken / 1000);
        values.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        values.put("mime_type", "image/jpeg");
        values.put("bucket_id", folder);
        values.put("bucket_display_name", folder);
        long id = db.insert("files", null, values);
        ContentValues thumbnail = new ContentValues();
        thumbnail.put("_data", file.getAbsolutePath());
        thumbnail.put("kind", MediaStore.Images.Thumbnails.MICRO_KIND);
        thumbnail.put("image_id", id);
        db.insert("thumbnails", null, thumbnail);
        return id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        boolean thumbnails = path.contains("thumbnails");
        String where = selection;
        if (!thumbnails && path.contains("images")) {
            where = and(where, "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        } else if (!thumbnails && path.contains("video")) {
            where = and(where, "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        }
        String last = uri.getLastPathSegment();
        if (last != null && TextUtils.isDigitsOnly(last)) {
            where = and(where, "_id = " + last);
        }
        return db.query(thumbnails ? "thumbnails" : "files", projection, where, selectionArgs, null, null, sortOrder);
    }

    private static String and(String where, String condition) {
        return where == null ? condition : "(" + where + ") AND " + condition;
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPathSegments().contains("video") ? "video/mp4" : "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
