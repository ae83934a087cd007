/*
 * Ties the schema to the two DAO classes: static helpers create or drop both tables, and each
 * instance hands out CourseDaoSession objects bound to the database it was built with.
 */
package cn.welsadex.course.domain;

import android.database.sqlite.SQLiteDatabase;

import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.domain.dao.lecture.LectureDao;

public class DaoMaster extends b.a.a.b_2 {

    public DaoMaster(SQLiteDatabase db) {
        super(db, 1);
        // Turns on foreign key enforcement for this connection before any session uses it; SQLite
        // keeps it off by default.
        db.execSQL("PRAGMA foreign_keys=ON");
        a(CourseDao.class);
        a(LectureDao.class);
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CourseDao.createTable(db, ifNotExists);
        LectureDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CourseDao.dropTable(db, ifExists);
        LectureDao.dropTable(db, ifExists);
    }

    public CourseDaoSession newSession() {
        // Each call builds a new CourseDaoSession with the Session scope type.
        return new CourseDaoSession(this.a, b.a.a.a.d.Session, this.c);
    }

}
