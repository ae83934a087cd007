/*
 * Defines the SQLite schema that DatabaseManager hands out: four tables, each with an
 * autoincrement _id, created on first open. The version number passed to SQLiteOpenHelper drives
 * onUpgrade, which drops all four tables and recreates them, so every stored row is lost on any
 * version increase.
 */
package cn.branoren.learningcenter.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class LearningCenterOpenHelper extends SQLiteOpenHelper {

    LearningCenterOpenHelper(Context context) {
        // Raising the last argument above 3 makes existing installs run onUpgrade on their next
        // open.
        super(context, "keyshare_learning_center", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onUpgrade calls this after dropping the tables. The column names here must match the
        // ones AppCacheDatabaseHelper and DownloadDatabaseHelper read and write.
        String sql = "CREATE TABLE IF NOT EXISTS apps_cache (_id integer primary key autoincrement, package_name varchar(1024) not null, classify varchar(1024) not null);";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS app_download (_id integer primary key autoincrement, app_id varchar(256) not null, user_id varchar(256), user_name varchar(256), date_time varchar(256), type varchar(256));";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS user_feedback (_id integer primary key autoincrement, app_id varchar(256), user_id varchar(256), user_name varchar(256), date_time varchar(256), exinfo text not null, email varchar(256));";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS log (_id integer primary key autoincrement, type varchar(8), tag varchar(256), date_time varchar(256), msg text not null);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop order does not matter, because no foreign keys link these tables.
        String sql = "DROP TABLE IF EXISTS apps_cache";
        db.execSQL(sql);

        sql = "DROP TABLE IF EXISTS user_feedback";
        db.execSQL(sql);

        sql = "DROP TABLE IF EXISTS app_download";
        db.execSQL(sql);

        sql = "DROP TABLE IF EXISTS log";
        db.execSQL(sql);

        onCreate(db);
    }

}
