/*
 * Caches app package names with their classify value in the apps_cache table, capped at
 * MAX_APP_CACHE_COUNT rows. The singleton takes its SQLiteOpenHelper from DatabaseManager when it
 * is first built, so DatabaseManager.init must run before the first getInstance call. Each method
 * opens the database lazily into the shared database field on first use, and whichever open, read
 * or write, happens first sets it. Package names are stored with every '.' replaced by '___' and
 * turned back when read, so insert, update and queryByPackageName all apply the same mapping.
 */
package cn.branoren.learningcenter.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.util.DbColumns;

public class AppCacheDatabaseHelper {

    /**
     * Row cap checked by insert: once count reaches it, one row is removed before each new row is
     * added.
     */
    static final int MAX_APP_CACHE_COUNT = 1000;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AppCacheDatabaseHelper instance = null;
    private SQLiteDatabase database = null;
    private SQLiteOpenHelper helper = null;

    private AppCacheDatabaseHelper() {
        helper = DatabaseManager.getInstance().getHelper();
    }

    public static AppCacheDatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (AppCacheDatabaseHelper.class) {
                if (instance == null) {
                    instance = new AppCacheDatabaseHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has that _id.
     */
    public int deleteById(long id) {
        if (database == null) {
            database = helper.getWritableDatabase();
        }
        String[] params = new String[] {String.valueOf(id)};
        return database.delete("apps_cache", "_id=?", params);
    }

    public long insert(AppEntity app) {
        long rowId = 0;
        // exists works by running update, so for a package already cached this call rewrites its
        // classify, inserts nothing and returns 0.
        if (app != null && app != null && !exists(app)) {
            if (count() >= MAX_APP_CACHE_COUNT) {
                // remove the row with the lowest id to make room
                int id = 0;
                // Tries _id 0, 1, 2 and so on until one delete removes a row. For example, with
                // rows 1 to 1000 present, _id 0 removes nothing, _id 1 is removed, and 999 rows
                // remain. The loop ends because reaching the cap means at least one row exists.
                while (deleteById(id++) <= 0) {

                }
            }
            if (database == null) {
                database = helper.getWritableDatabase();
            }
            ContentValues initialValues = new ContentValues();
            // For example, 'com.example.app' is stored as 'com___example___app'.
            initialValues.put("package_name",
                    app.getPackageName().replace(".", "___"));
            initialValues.put("classify", app.getClassify());
            // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
            rowId = database.insert("apps_cache", null, initialValues);
        }
        return rowId;
    }

    public AppEntity queryByPackageName(String packageName) {
        AppEntity app = null;
        if (packageName != null) {
            if (database == null) {
                database = helper.getReadableDatabase();
            }
            Cursor cursor = null;
            try {
                String[] params = new String[] {packageName.replace(".", "___")};
                // Distinct query. If it throws, the error is logged, the cursor stays null and the
                // method returns null.
                cursor = database.query(true, "apps_cache", DbColumns.appColumns,
                        "package_name=?", params, null, null, null, null);
            } catch (SQLException e) {
                Logger.error("AppCacheDatabaseHelper", e.getMessage());
            }
            if (cursor != null && cursor.moveToFirst()) {
                int packageNameColumn = cursor.getColumnIndex("package_name");
                int classifyColumn = cursor.getColumnIndex("classify");
                app = new AppEntity();
                // Reverses the storage mapping, turning '___' back into '.'.
                app.setPackageName(cursor.getString(packageNameColumn).replace("___", "."));
                app.setClassify(cursor.getString(classifyColumn));
                cursor.close();
                Logger.debug("AppCacheDatabaseHelper", "hit app : package_name = " + app.getPackageName());
            } else if (cursor != null) {
                cursor.close();
            }
        }
        return app;
    }

    public int count() {
        if (database == null) {
            database = helper.getReadableDatabase();
        }
        // Counts by loading every row and reading the cursor size. An empty table leaves count at
        // 0 through the else branch.
        Cursor cursor = database.query("apps_cache", DbColumns.appColumns, null, null, null, null,
                null);
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getCount();
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return count;
    }

    /**
     * This is not a read-only check: it rewrites the matching row and reports true when at least
     * one row changed.
     */
    public boolean exists(AppEntity app) {
        if (app == null) {
            return false;
        } else {
            return update(app) > 0;
        }
    }

    // update by packageName
    public int update(AppEntity app) {
        int updated = 0;
        if (app != null) {
            if (database == null) {
                database = helper.getWritableDatabase();
            }
            ContentValues values = new ContentValues();
            values.put("package_name",
                    app.getPackageName().replace(".", "___"));
            values.put("classify", app.getClassify());
            // The WHERE value uses the same '.' to '___' mapping as the stored column, so it
            // matches what insert wrote.
            String[] params = new String[] {app.getPackageName().replace(".", "___")};
            updated = database.update("apps_cache", values,
                    "package_name=?", params);
        }
        return updated;
    }

}
