/*
 * Robolectric tests of two DAOs taken from the DatabaseManager session, run on a plain Application
 * so the app's own Application class is not created. The lecture test follows one course, c1,
 * through parsing, saving, reading back, progress recording, sync marking and deletion, and each
 * step checks what the previous one stored. The course test caches one parsed course and then
 * drops it.
 */
package cn.welsadex.course.domain.dao.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.lecture.LectureSection;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A sections answer parsed into entities, kept in the app's database and read back; progress
 * studied offline stays pending until synced.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LectureDaoTest {
    /**
     * Two sections holding three lectures: l1 sets every field, l2 only title, index and state 0,
     * and l3 only title and index, so the parser meets missing fields too.
     */
    private static final String ANSWER = "{\"sections\":["
            + "{\"title\":\"Basics\",\"lectures\":[{\"_id\":\"l1\",\"title\":\"One\",\"index\":0,"
            + "\"duration\":300,\"state\":1,\"playState\":1,\"type\":1,\"previewable\":true,\"progress\":1},"
            + "{\"_id\":\"l2\",\"title\":\"Two\",\"index\":1,\"state\":0}]},"
            + "{\"title\":\"More\",\"lectures\":[{\"_id\":\"l3\",\"title\":\"Three\",\"index\":2}]}]}";

    @Test
    public void sectionsAreParsedStoredAndReadBack() throws Exception {
        LectureDao dao = DatabaseManager.getInstance(RuntimeEnvironment.getApplication())
                .getDaoSession().getLectureDao();
        List sections = dao.parseSections(new JSONObject(ANSWER));
        assertEquals(2, sections.size());
        // The first lecture of the first section is l1, the only one with a duration and flag
        // fields.
        Lecture first = ((LectureSection) sections.get(0)).getLectures().get(0);
        assertEquals(Long.valueOf(300), first.getDuration());
        // l1 has state, playState and type each set to 1, and each helper must accept that value.
        assertTrue(Lecture.isAvailable(first.getState()) && Lecture.isPlayable(first.getPlayState())
                && Lecture.isDownloadable(first.getType()));

        dao.saveLectures("c1", sections);
        // Reading back rebuilds both sections in order, each with its lectures, so l2 stays second
        // in Basics.
        List loaded = dao.loadLectures("c1");
        assertEquals(2, loaded.size());
        LectureSection basics = (LectureSection) loaded.get(0);
        assertEquals("Basics", basics.getTitle());
        assertEquals(2, basics.getLectureCount());
        assertEquals("Two", basics.getLectures().get(1).getTitle());
        assertEquals(Boolean.TRUE, dao.load("l1").getPreviewable());
        // Of the three lectures saved under c1, only l1 carries progress 1, and the expected value
        // is 1/3 within 0.001.
        assertEquals(1f / 3, dao.getCoursePrice("c1"), 0.001f);

        // Progress saved locally (status 0.5, force 1) leaves l2 pending; markSynced then takes it
        // off the pending list for c1.
        dao.saveProgress("l2", 0.5f, 1);
        List<Lecture> pending = dao.getUnsyncedLectures("c1");
        assertEquals(1, pending.size());
        assertEquals(Float.valueOf(0.5f), pending.get(0).getStatus());
        assertEquals(Integer.valueOf(1), pending.get(0).getForce());
        dao.markSynced("l2");
        assertTrue(dao.getUnsyncedLectures("c1").isEmpty());

        // Deleting by course id removes that course's lectures, so loading l1 by id gives null.
        dao.deleteByCourseId("c1");
        assertNull(dao.load("l1"));
    }

    @Test
    public void myCoursesAreCachedAndDropped() throws Exception {
        CourseDao dao = DatabaseManager.getInstance(RuntimeEnvironment.getApplication())
                .getDaoSession().getCourseDao();
        // One course with progress 1, parsed from a courses answer shaped like the server's.
        List courses = dao.parseMyCourses(new JSONObject("{\"courses\":[{\"_id\":\"c1\",\"title\":\"T\","
                + "\"bgUrl\":\"b\",\"iconUrl\":\"i\",\"progress\":1,\"providerId\":\"p\",\"enrollTime\":5,"
                + "\"enrollNum\":3,\"totalLectures\":4}]}"));
        dao.saveCourses(courses);
        // With arguments 0 and 20 the saved course is among the finished ones; once it is deleted,
        // the same query returns nothing.
        assertEquals(1, dao.queryFinishedCourses(0, 20).size());
        dao.deleteCourse("c1");
        assertEquals(0, dao.queryFinishedCourses(0, 20).size());
    }
}
