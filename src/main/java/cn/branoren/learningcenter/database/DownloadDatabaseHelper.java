/*
 * Stores and reads download action records in the app_download table, keeping dates as 'yyyy-MM-dd
 * HH:mm:ss' text. The singleton takes its open helper from DatabaseManager at construction, so
 * DatabaseManager.init must come first, and it opens the shared database field lazily on first
 * use. insert calls exists first, so a record already stored with the same app id, user id, type
 * and second-precision time is not added twice. delete matches on those fields plus user name.
 * queryAll turns every row back into an AppActionRecord and replaces dates that fail to parse with
 * the current time.
 */
package cn.branoren.learningcenter.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.branoren.learningcenter.domain.entity.app.AppActionRecord;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.util.DbColumns;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DownloadDatabaseHelper {

    private static volatile DownloadDatabaseHelper instance = null;
    private SQLiteDatabase database = null;
    private SQLiteOpenHelper helper = null;

    private DownloadDatabaseHelper() {
        helper = DatabaseManager.getInstance().getHelper();
    }

    public static DownloadDatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadDatabaseHelper.class) {
                if (instance == null) {
                    instance = new DownloadDatabaseHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the new row id, -1 if SQLite fails, or 0 when the record is null or already stored.
     * If the record has no date, the current time is set on the record object itself.
     */
    @SuppressLint("SimpleDateFormat")
	public long insert(AppActionRecord record) {
        long rowId = 0;
        // exists runs while the date may still be null, so it compares against the text 'null'.
        // The current time is filled in only after that check.
        if (record != null && !exists(record)) {
            if (database == null) {
                database = helper.getWritableDatabase();
            }
            ContentValues initialValues = new ContentValues();
            initialValues.put("app_id", record.getAppId());
            initialValues.put("user_id", record.getUserId());
            initialValues.put("user_name", record.getUserName());
            initialValues.put("type", record.getType());
            if (record.getDateTime() == null) {
            	record.setDateTime(new Date());
            }
            // Second precision: times that differ only in milliseconds, such as 10:15:30.200 and
            // 10:15:30.900, both format to '10:15:30' and count as the same record.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            initialValues.put("date_time", sdf.format(record.getDateTime()));        
            rowId = database.insert("app_download", null, initialValues);
        }
        return rowId;
    }

    /**
     * Returns every row as an AppActionRecord in cursor order, or an empty list when the table has
     * no rows.
     */
    @SuppressLint("SimpleDateFormat")
	public List queryAll() {
        List records = new LinkedList();
        if (database == null) {
            database = helper.getReadableDatabase();
        }
        // The column lookups below depend on this projection containing all five named columns;
        // getColumnIndex returns -1 for a column outside it.
        Cursor cursor = database.query("app_download", DbColumns.commentColumns, null,
                null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int appIdColumn = cursor.getColumnIndex("app_id");
            int userIdColumn = cursor.getColumnIndex("user_id");
            int userNameColumn = cursor.getColumnIndex("user_name");
            int typeColumn = cursor.getColumnIndex("type");
            int dateTimeColumn = cursor.getColumnIndex("date_time");
            AppActionRecord record;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            do {
                record = new AppActionRecord();
                record.setAppId(cursor.getString(appIdColumn));
                record.setUserId(cursor.getString(userIdColumn));
                record.setUserName(cursor.getString(userNameColumn));
                record.setType(cursor.getString(typeColumn));
                // A date that fails to parse, whether null or malformed, is logged and replaced
                // with the current time, so the row is still returned.
                try {
                	record.setDateTime(sdf.parse(cursor.getString(dateTimeColumn)));
                } catch (Exception e) {
                	Logger.warn("DownloadDatabaseHelper", e.getMessage());
                	record.setDateTime(new Date());                	
                }
                records.add(record);
            } while (cursor.moveToNext());
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return records;
    }

    /**
     * True when a row has the same app id, user id, type and formatted date. User name is not
     * compared.
     */
    @SuppressLint("SimpleDateFormat")
	public boolean exists(AppActionRecord record) {
        boolean exists = false;
        if (record != null) {
            if (database == null) {
                database = helper.getReadableDatabase();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A missing date becomes the literal text 'null', so it matches only rows whose
            // date_time holds that text.
            String dateTime = "null";
            if (record.getDateTime() != null) {
            	dateTime = sdf.format(record.getDateTime());
            }
            String[] params = new String[] {
                    record.getAppId(),
                    record.getUserId(),
                    record.getType(),
                    dateTime
                    };
            Cursor cursor = database.query("app_download", DbColumns.commentColumns,
                    "app_id=? and user_id=? and type=? and date_time=?", params, null, null, null);
            if (cursor != null) {
                exists = cursor.getCount() > 0;
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * Returns the number of rows removed. It matches the exists fields plus user_name, so a record
     * whose user name differs from the stored one deletes nothing.
     */
    @SuppressLint("SimpleDateFormat")
	public int delete(AppActionRecord record) {
        int deleted = 0;
        if (record == null) {
            return deleted;
        }
        if (database == null) {
            database = helper.getWritableDatabase();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = "null";
        if (record.getDateTime() != null) {
        	dateTime = sdf.format(record.getDateTime());
        }
        String[] params = new String[] {
                record.getAppId(),
                record.getUserId(),
                record.getUserName(),
                record.getType(),
                dateTime
                };
        deleted = database.delete("app_download",
                "app_id=? and user_id=? and user_name=? and type=? and date_time=?", params);
        return deleted;
    }

}
