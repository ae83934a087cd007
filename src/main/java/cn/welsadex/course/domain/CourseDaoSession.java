/*
 * Holds one CourseDao and one LectureDao that share this session, each built with its own identity
 * scope taken from the DaoMaster's per-DAO configuration map. After building them, the constructor
 * passes each entity class with its DAO to the inherited a. Several getters are aliases: every
 * course getter returns the same CourseDao and every lecture getter the same LectureDao.
 */
package cn.welsadex.course.domain;

import android.database.sqlite.SQLiteDatabase;

import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.domain.dao.lecture.LectureDao;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.lecture.Lecture;

import java.util.Map;

public class CourseDaoSession extends b.a.a.c_2 {
    private final CourseDao courseDao;
    private final LectureDao lectureDao;
    private final b.a.a.b.a_2 courseIdentityScope;
    private final b.a.a.b.a_2 lectureIdentityScope;

    public CourseDaoSession(SQLiteDatabase db, b.a.a.a.d identityScopeType, Map daoConfigMap) {
        super(db);

        // The map must hold an entry keyed by each DAO class; a missing key makes this line throw.
        courseIdentityScope = ((b.a.a.b.a_2) daoConfigMap.get(CourseDao.class)).a();
        courseIdentityScope.a(identityScopeType);
        lectureIdentityScope = ((b.a.a.b.a_2) daoConfigMap.get(LectureDao.class)).a();
        lectureIdentityScope.a(identityScopeType);

        // Built after both scopes are configured, since each DAO receives its scope in the
        // constructor.
        courseDao = new CourseDao(courseIdentityScope, this);
        lectureDao = new LectureDao(lectureIdentityScope, this);

        a(Course.class, courseDao);
        a(Lecture.class, lectureDao);
    }

    public CourseDao getCourseDao() {
        return this.courseDao;
    }

    public LectureDao getLectureDao() {
        return this.lectureDao;
    }

    /** The user's cached courses. */
    public CourseDao getUserInfoEntityDao() {
        return this.courseDao;
    }

    /** The user's cached courses. */
    public CourseDao getUserRecordDao() {
        return this.courseDao;
    }

    /** The user's cached lectures. */
    public LectureDao getUserCacheDao() {
        return this.lectureDao;
    }

}
