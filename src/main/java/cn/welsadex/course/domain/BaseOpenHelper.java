/*
 * Opens the SQLite database at schema version 1 and builds the tables through DaoMaster when the
 * file is new, leaving onUpgrade to subclasses.
 */
package cn.welsadex.course.domain;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class BaseOpenHelper extends SQLiteOpenHelper {

    public BaseOpenHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory) {
        super(context, dbName, factory, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version 1");
        // Passing false omits the if-not-exists guard; onCreate runs only on a database with no
        // schema yet.
        DaoMaster.createAllTables(db, false);
    }
}
