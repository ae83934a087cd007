/*
 * Maps Lecture objects to and from the LECTURE table through the inherited field a, and parses the
 * server's sections JSON into LectureSection lists. saveLectures writes a course's lectures in one
 * transaction with a running POSITION. loadLectures reads them back ordered by POSITION and starts
 * a new section whenever the SECTION title changes. saveProgress writes SYNCED 0 and markSynced
 * writes it back to 1, which is what getUnsyncedLectures selects on. The overridden a methods
 * return the lecture id as key and bind an entity's fields to a statement in COLUMNS order.
 */
package cn.welsadex.course.domain.dao.lecture;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.welsadex.course.domain.CourseDaoSession;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.lecture.LectureSection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the lectures of courses in the LECTURE table and parses lecture JSON. Progress studied
 * offline stays with SYNCED 0 until the server has it.
 */
public class LectureDao extends b.a.a.a_2 {
    public static final String TABLENAME = "LECTURE";

    /**
     * The order here fixes the cursor indexes readEntity uses (0 is LECTURE_ID, 20 is SYNCED) and
     * the bind slots i + 1 in the statement binder, so both must change together.
     */
    private static final String[] COLUMNS = {"LECTURE_ID", "COURSE_ID", "SECTION", "POSITION", "IDX",
            "TITLE", "VIDEO_ID", "VIDEO_TITLE", "VIDEO_URL", "URL", "DOWNLOAD_URL", "VERIFY_CODE",
            "DURATION", "DATE", "STATE", "PLAY_STATE", "TYPE", "PREVIEWABLE", "PROGRESS", "FORCE",
            "SYNCED"};

    public LectureDao(b.a.a.b.a_2 config, CourseDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, creating the table on a database that already has it does nothing
     * instead of failing.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LECTURE_ID alone is the primary key, so a lecture id is unique across all courses;
        // SYNCED defaults to 1 when an insert omits it.
        db.execSQL("CREATE TABLE " + constraint + "'LECTURE' ("
                + "'LECTURE_ID' TEXT PRIMARY KEY NOT NULL ,"
                + "'COURSE_ID' TEXT NOT NULL ,"
                + "'SECTION' TEXT,"
                + "'POSITION' INTEGER,"
                + "'IDX' INTEGER,"
                + "'TITLE' TEXT,"
                + "'VIDEO_ID' TEXT,"
                + "'VIDEO_TITLE' TEXT,"
                + "'VIDEO_URL' TEXT,"
                + "'URL' TEXT,"
                + "'DOWNLOAD_URL' TEXT,"
                + "'VERIFY_CODE' TEXT,"
                + "'DURATION' INTEGER,"
                + "'DATE' INTEGER,"
                + "'STATE' INTEGER,"
                + "'PLAY_STATE' INTEGER,"
                + "'TYPE' INTEGER,"
                + "'PREVIEWABLE' INTEGER,"
                + "'PROGRESS' REAL,"
                + "'FORCE' INTEGER,"
                + "'SYNCED' INTEGER NOT NULL DEFAULT 1);");
    }

    /**
     * With ifExists false, dropping a table that does not exist throws SQLException.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'");
    }

    /**
     * {"sections":[{"title":..,"lectures":[lecture, ...]}, ...]} to a list of LectureSection.
     */
    public List parseSections(JSONObject jsonObject) throws JSONException {
        List<LectureSection> sections = new ArrayList<LectureSection>();
        // getJSONArray throws JSONException if "sections" or any section's "lectures" is missing,
        // which aborts the whole parse; an empty array gives an empty list.
        JSONArray jsonSections = jsonObject.getJSONArray("sections");
        for (int i = 0; i < jsonSections.length(); i++) {
            JSONObject jsonSection = jsonSections.getJSONObject(i);
            LectureSection section = new LectureSection();
            section.setTitle(jsonSection.optString("title", null));
            JSONArray jsonLectures = jsonSection.getJSONArray("lectures");
            for (int j = 0; j < jsonLectures.length(); j++) {
                Lecture lecture = parseLecture(jsonLectures.getJSONObject(j));
                // Each lecture takes its section's title, possibly null, so loadLectures can
                // regroup rows by the SECTION column.
                lecture.setSection(section.getTitle());
                section.getLectures().add(lecture);
            }
            sections.add(section);
        }
        return sections;
    }

    /**
     * Only "_id" is required.
     */
    public static Lecture parseLecture(JSONObject json) throws JSONException {
        Lecture lecture = new Lecture();
        lecture.setLectureId(json.getString("_id"));
        lecture.setCourseId(json.optString("courseId", null));
        lecture.setTitle(json.optString("title", null));
        // has() followed by getInt keeps an absent number null instead of optInt's 0; a present
        // value that is not a number throws JSONException.
        lecture.setIndex(json.has("index") ? json.getInt("index") : null);
        lecture.setVideoId(json.optString("videoId", null));
        lecture.setVideoTitle(json.optString("videoTitle", null));
        lecture.setVideoUrl(json.optString("videoUrl", null));
        lecture.setUrl(json.optString("url", null));
        lecture.setDownloadUrl(json.optString("downloadUrl", null));
        lecture.setVerifyCode(json.optString("verifyCode", null));
        lecture.setDuration(json.has("duration") ? json.getLong("duration") : null);
        lecture.setDate(json.has("date") ? json.getLong("date") : null);
        lecture.setState(json.has("state") ? json.getInt("state") : null);
        lecture.setPlayState(json.has("playState") ? json.getInt("playState") : null);
        lecture.setType(json.has("type") ? json.getInt("type") : null);
        lecture.setPreviewable(json.has("previewable") ? json.getBoolean("previewable") : null);
        // Unlike the nullable fields, progress falls back to 0f; the "force" value on the next
        // line is passed to setStudyStatus and falls back to 0.
        lecture.setProgress(json.has("progress") ? (float) json.getDouble("progress") : 0f);
        lecture.setStudyStatus(json.has("force") ? json.getInt("force") : 0);
        return lecture;
    }

    /**
     * Replaces the stored lectures of the course with these sections, all marked synced.
     */
    public void saveLectures(String courseId, List sections) {
        // The delete and all inserts share one transaction; if an exception escapes before
        // setTransactionSuccessful, endTransaction rolls everything back and the old rows stay.
        a.beginTransaction();
        try {
            // Deleting first drops lectures the server no longer lists for this course.
            deleteByCourseId(courseId);
            // position counts across all sections, not per section: sections of 3 and 2 lectures
            // get positions 0 to 4, and query's ORDER BY POSITION restores that order.
            int position = 0;
            for (Object section : sections) {
                for (Lecture lecture : ((LectureSection) section).getLectures()) {
                    // CONFLICT_REPLACE overwrites any row with the same LECTURE_ID; toValues
                    // writes the parsed progress with SYNCED 1, so progress still waiting for the
                    // server is replaced.
                    a.insertWithOnConflict(TABLENAME, null, toValues(courseId, position++, lecture),
                            SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            a.setTransactionSuccessful();
        } finally {
            a.endTransaction();
        }
    }

    /**
     * The stored lectures of the course, grouped into sections in their saved order.
     */
    public List loadLectures(String courseId) {
        List<LectureSection> sections = new ArrayList<LectureSection>();
        LectureSection section = null;
        for (Lecture lecture : query("COURSE_ID=?", new String[]{courseId})) {
            // A new section starts whenever the title differs from the previous row's; titles A,
            // A, B, A give three sections, because non-adjacent runs are not merged.
            if (section == null || !equal(section.getTitle(), lecture.getSection())) {
                section = new LectureSection();
                section.setTitle(lecture.getSection());
                sections.add(section);
            }
            section.getLectures().add(lecture);
        }
        return sections;
    }

    /** The stored lecture, or null. */
    public Lecture load(String lectureId) {
        // LECTURE_ID is the primary key, so at most one row matches.
        List<Lecture> lectures = query("LECTURE_ID=?", new String[]{lectureId});
        return lectures.isEmpty() ? null : lectures.get(0);
    }

    /** Keeps progress studied locally until markSynced. */
    public void saveProgress(String lectureId, float progress, int force) {
        ContentValues values = new ContentValues();
        values.put("PROGRESS", progress);
        values.put("FORCE", force);
        values.put("SYNCED", 0);
        // update only changes existing rows; for a lecture id that is not stored, nothing is
        // written and the progress is not kept.
        a.update(TABLENAME, values, "LECTURE_ID=?", new String[]{lectureId});
    }

    public void markSynced(String lectureId) {
        ContentValues values = new ContentValues();
        // Only SYNCED changes; PROGRESS and FORCE keep their values.
        values.put("SYNCED", 1);
        a.update(TABLENAME, values, "LECTURE_ID=?", new String[]{lectureId});
    }

    public List<Lecture> getUnsyncedLectures(String courseId) {
        // In this class only saveProgress writes SYNCED 0; saveLectures, the statement binder and
        // the column default all give 1.
        return query("COURSE_ID=? AND SYNCED=0", new String[]{courseId});
    }

    public void deleteByCourseId(String courseId) {
        a.delete(TABLENAME, "COURSE_ID=?", new String[]{courseId});
    }

    /**
     * The course's study progress: the mean progress of its stored lectures, 0 without any.
     */
    public float getCoursePrice(String courseId) {
        // IFNULL counts lectures with no progress as 0: progress 1, 0.5 and NULL give (1 + 0.5 +
        // 0) / 3 = 0.5.
        Cursor cursor = a.rawQuery("SELECT AVG(IFNULL(PROGRESS,0)) FROM LECTURE WHERE COURSE_ID=?",
                new String[]{courseId});
        try {
            // The aggregate always returns one row; with no lectures AVG is NULL, which getFloat
            // reads as 0.
            return cursor.moveToFirst() ? cursor.getFloat(0) : 0f;
        } finally {
            cursor.close();
        }
    }

    private List<Lecture> query(String selection, String[] args) {
        List<Lecture> lectures = new ArrayList<Lecture>();
        // Sorting by POSITION restores the order saveLectures wrote, which loadLectures needs to
        // keep each section's rows together.
        Cursor cursor = a.query(TABLENAME, COLUMNS, selection, args, null, null, "POSITION");
        try {
            while (cursor.moveToNext()) {
                lectures.add(readEntity(cursor));
            }
        } finally {
            // The cursor is closed even if readEntity throws.
            cursor.close();
        }
        return lectures;
    }

    private static Lecture readEntity(Cursor c) {
        Lecture lecture = new Lecture();
        lecture.setLectureId(c.getString(0));
        lecture.setCourseId(c.getString(1));
        lecture.setSection(c.getString(2));
        // Index 3 (POSITION) is used only for ordering and is not copied into the Lecture; the
        // isNull checks keep SQL NULL as Java null instead of 0.
        lecture.setIndex(c.isNull(4) ? null : c.getInt(4));
        lecture.setTitle(c.getString(5));
        lecture.setVideoId(c.getString(6));
        lecture.setVideoTitle(c.getString(7));
        lecture.setVideoUrl(c.getString(8));
        lecture.setUrl(c.getString(9));
        lecture.setDownloadUrl(c.getString(10));
        lecture.setVerifyCode(c.getString(11));
        lecture.setDuration(c.isNull(12) ? null : c.getLong(12));
        lecture.setDate(c.isNull(13) ? null : c.getLong(13));
        lecture.setState(c.isNull(14) ? null : c.getInt(14));
        lecture.setPlayState(c.isNull(15) ? null : c.getInt(15));
        lecture.setType(c.isNull(16) ? null : c.getInt(16));
        // PREVIEWABLE is stored as 0 or 1; any non-zero value reads as true.
        lecture.setPreviewable(c.isNull(17) ? null : c.getInt(17) != 0);
        // Unlike parseLecture, a NULL progress here stays null instead of becoming 0f.
        lecture.setProgress(c.isNull(18) ? null : c.getFloat(18));
        // The FORCE column is read back into setStudyStatus.
        lecture.setStudyStatus(c.isNull(19) ? null : c.getInt(19));
        return lecture;
    }

    private static ContentValues toValues(String courseId, int position, Lecture lecture) {
        ContentValues values = new ContentValues();
        values.put("LECTURE_ID", lecture.getLectureId());
        values.put("COURSE_ID", courseId);
        values.put("SECTION", lecture.getSection());
        // The caller's running position, not anything taken from the Lecture, decides the stored
        // order.
        values.put("POSITION", position);
        values.put("IDX", lecture.getIndex());
        values.put("TITLE", lecture.getTitle());
        values.put("VIDEO_ID", lecture.getVideoId());
        values.put("VIDEO_TITLE", lecture.getVideoTitle());
        values.put("VIDEO_URL", lecture.getVideoUrl());
        values.put("URL", lecture.getUrl());
        values.put("DOWNLOAD_URL", lecture.getDownloadUrl());
        values.put("VERIFY_CODE", lecture.getVerifyCode());
        values.put("DURATION", lecture.getDuration());
        values.put("DATE", lecture.getDate());
        values.put("STATE", lecture.getState());
        values.put("PLAY_STATE", lecture.getPlayState());
        values.put("TYPE", lecture.getType());
        // The Boolean is bound as 1 or 0 when the row is written.
        values.put("PREVIEWABLE", lecture.getPreviewable());
        values.put("PROGRESS", lecture.getProgress());
        values.put("FORCE", lecture.getForce());
        // Every write built by toValues marks the row synced.
        values.put("SYNCED", 1);
        return values;
    }

    /**
     * Null-safe, so lectures with a null section title group together instead of throwing.
     */
    private static boolean equal(String x, String y) {
        return x == null ? y == null : x.equals(y);
    }

    @Override
    protected boolean a() {
        return true;
    }

    /**
     * rowId is not used; the returned key is the text LECTURE_ID.
     */
    @Override
    protected Object a(Object entity, long rowId) {
        return ((Lecture) entity).getLectureId();
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        Lecture lecture = (Lecture) entity;
        // Reuses toValues with position 0, so an entity bound here is stored with POSITION 0 and
        // SYNCED 1, under its own course id.
        ContentValues values = toValues(lecture.getCourseId(), 0, lecture);
        // Null values skip every branch below, so clearing first makes them bind as NULL rather
        // than keep a previous entity's value.
        stmt.clearBindings();
        // Slot i + 1 receives COLUMNS[i], so the statement must list its columns in COLUMNS order.
        for (int i = 0; i < COLUMNS.length; i++) {
            Object value = values.get(COLUMNS[i]);
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Float) {
                // Float is checked before Number so progress binds as a real; Boolean is not a
                // Number and needs its own branch.
                stmt.bindDouble(i + 1, (Float) value);
            } else if (value instanceof Boolean) {
                stmt.bindLong(i + 1, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Number) {
                // Integer and Long values such as POSITION, DURATION and DATE bind here as longs.
                stmt.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }
}
