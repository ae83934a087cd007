/*
 * Process-wide singleton that opens "course_db" once and keeps the helper, the writable database,
 * the DaoMaster and a single CourseDaoSession for the app to share.
 */
package cn.welsadex.course.domain;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private CourseOpenHelper helper;

    private SQLiteDatabase database;

    private DaoMaster daoMaster;

    private CourseDaoSession daoSession;

    private static volatile DatabaseManager instance;

    private DatabaseManager(Context context) {
        helper = new CourseOpenHelper(context, "course_db", null);
        // Opens or creates the file on the calling thread, running onCreate or onUpgrade if
        // needed.
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    /**
     * 使用单例模式获得操作数据库的Helper对象
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later getInstance calls ignore the
                    // one they pass.
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public CourseDaoSession getDaoSession() {
        return daoSession;
    }
}
