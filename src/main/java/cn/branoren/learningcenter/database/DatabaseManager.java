/*
 * Holds the one LearningCenterOpenHelper that the database helpers share. getHelper returns null
 * until init is called with a Context. Calling init again replaces the helper, but helpers that
 * took the old one at construction keep it.
 */
package cn.branoren.learningcenter.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {

    private static volatile DatabaseManager instance = null;

    private LearningCenterOpenHelper helper = null;

    private DatabaseManager() {

    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        helper = new LearningCenterOpenHelper(context);
    }

    public SQLiteOpenHelper getHelper() {
        return helper;
    }
}
