/*
 * Upgrades by dropping and recreating every table, so all cached course and lecture rows are lost
 * when the schema version changes.
 */
package cn.welsadex.course.domain;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class CourseOpenHelper extends BaseOpenHelper {
    public CourseOpenHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory) {
        super(context, dbName, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // With ifExists set to true, the drop does not fail when a table is already missing.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }

}
