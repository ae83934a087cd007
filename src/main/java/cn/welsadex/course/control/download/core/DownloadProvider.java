/*
 * Provides one SQLite table in downloads.db. Queries, updates and deletes accept the table URI or
 * an item URI, and where() and args() fold the item id into the selection as a leading "_id = ?".
 * Insert ignores the URI. Any insert, update or delete that changes rows notifies observers of
 * DownloadState.CONTENT_URI, and each query cursor watches its own URI. A delete reads the files
 * of the matching rows before it removes the rows.
 */
package cn.welsadex.course.control.download.core;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import cn.welsadex.course.control.download.config.DownloadConfig;

import java.io.File;

/**
 * 下载表（课程视频和应用安装包共用），地址 DownloadState.CONTENT_URI 及其下的 /id。
 * 删除记录时一并删除文件和临时文件（除非另一条记录用着同一路径）。
 */
public class DownloadProvider extends ContentProvider {

    private static final String TABLE = "downloads";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Version 1 with an empty onUpgrade, so an existing database keeps the schema it was
        // created with.
        helper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // New rows get status 190, total_bytes -1 and current_bytes 0 unless the values
                // say otherwise.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " uri TEXT, title TEXT, description TEXT, icon_url TEXT, _data TEXT, mimetype TEXT,"
                        + " status INTEGER DEFAULT 190, total_bytes INTEGER DEFAULT -1,"
                        + " current_bytes INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0,"
                        + " is_visible_in_downloads_ui INTEGER DEFAULT 1, visibility INTEGER DEFAULT 0,"
                        + " allowed_network_types INTEGER DEFAULT -1, notificationpackage TEXT,"
                        + " download_type TEXT, key TEXT, cookie TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // The helper opens the database on first use, not here.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return isItem(uri) ? "vnd.android.cursor.item/download" : "vnd.android.cursor.dir/download";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
                args(uri, selectionArgs), null, null, sortOrder);
        // The cursor registers for the requested URI, so a later notifyChange on that URI reaches
        // it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Every insert goes to the one table whatever the URI. SQLiteDatabase.insert returns -1 on
        // failure, and that becomes a null result.
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        if (id < 0) {
            return null;
        }
        // Observers are told only after a row was actually added.
        notifyChange();
        return ContentUris.withAppendedId(DownloadState.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, where(uri, selection),
                args(uri, selectionArgs));
        // No notification when the selection matched no row.
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = where(uri, selection);
        String[] args = args(uri, selectionArgs);
        // The paths are read before the rows are deleted, since they are lost with the rows.
        Cursor cursor = db.query(TABLE, new String[] { "_id", "_data" }, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // A path still held by another row is kept. For example, if rows 3 and 7 both have
                // _data /x.mp4, deleting row 3 leaves /x.mp4 on disk.
                if (path != null && !isShared(db, cursor.getLong(0), path)) {
                    new File(path).delete();
                    // The temporary file is the path with DownloadConfig.tempFileSuffix appended,
                    // and it is deleted along with the finished file.
                    new File(path + DownloadConfig.tempFileSuffix).delete();
                }
            }
        } finally {
            cursor.close();
        }
        // Uses the same where and args that found the files, so exactly those rows are removed.
        int count = db.delete(TABLE, where, args);
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    private static boolean isShared(SQLiteDatabase db, long id, String path) {
        // Looks for any other row with the same _data, and the first match is enough.
        Cursor cursor = db.query(TABLE, new String[] { "_id" }, "_data = ? AND _id != ?",
                new String[] { path, String.valueOf(id) }, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private void notifyChange() {
        // Notifies the table URI even when an item URI was changed.
        getContext().getContentResolver().notifyChange(DownloadState.CONTENT_URI, null);
    }

    private static boolean isItem(Uri uri) {
        // A URI with more than one path segment is treated as an item.
        return uri.getPathSegments().size() > 1;
    }

    private static String where(Uri uri, String selection) {
        if (!isItem(uri)) {
            return selection;
        }
        // The caller's selection is wrapped in parentheses so that an OR inside it stays bound to
        // the id. For example, item 5 with "a OR b" gives "_id = ? AND (a OR b)".
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (!isItem(uri)) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        // The id goes first to match the "_id = ?" that where() puts first. For example, item 5
        // with args {"200"} gives {"5", "200"}.
        args[0] = uri.getLastPathSegment();
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }
}
