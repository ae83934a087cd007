/*
 * Maps Course objects to and from the COURSE SQLite table and parses course JSON into Course
 * objects. The static parse methods build Courses from JSON, and parseMyCourses fills the fields,
 * such as progress and enrollTime, that the two queries later read back. saveCourses writes
 * Courses through bindValues, and queryFinishedCourses and queryInProgressCourses split the stored
 * rows on the PROGRESS value. bindValues uses a Properties ordinal + 1 as the parameter index and
 * the queries use the ordinal as the cursor column index, so createTable, bindValues and
 * CourseDao$Properties must change together.
 */
package cn.welsadex.course.domain.dao.course;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.welsadex.course.domain.CourseDaoSession;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDao extends b.a.a.a_2 {
	public static final String TABLENAME = "COURSE";

	public CourseDao(b.a.a.b.a_2 config, CourseDaoSession daoSession) {
		super(config, daoSession);

	}

	/**
	 * Creates the underlying database table.
	 * */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
		// an existing table does nothing instead of failing. COURSE_ID and TITLE are NOT NULL,
		// matching the unconditional binds in bindValues.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE "
				+ constraint
				+ "'COURSE' ("
				+ "'COURSE_ID' TEXT PRIMARY KEY NOT NULL ,"
				+ // 0: course_id
				"'TITLE' TEXT NOT NULL ," + // 1: title
				"'OVERVIEW' TEXT," + // 2: overview
				"'DETAIL' TEXT," + // 3: detail
				"'URL' TEXT," + // 4: url
				"'ICON_URL' TEXT," + // 5: icon_url
				"'COVER_URL' TEXT," + // 6: cover_url
				"'PROVIDER_ID' TEXT," + // 7: provider_id
				"'PROVIDER_NAME' TEXT," + // 8: provider_name
				"'PROGRESS' REAL," + // 9: progress
				"'NUM_LECTURES' INTEGER," + // 10: num_lectures
				"'NUM_SUBSCRIBERS' INTEGER," + // 11: num_subscribers
				"'LENGTH' INTEGER," + // 12: length
				"'DATA_SIZE' INTEGER," + // 13: data_size
				"'AVG_RATTING' REAL," + // 14: avg_ratting
				"'IS_MY_COURSE' INTEGER," + // 15: is_my_course
				"'ENROLL_TIME' INTEGER," + // 16: enroll_time
				"'IN_APP_PURCHASE_PRICE' REAL," + // 17: in_app_purchase_price
				"'ORIGINAL_PRICE' REAL," + // 18: original_price
				"'LAST_ACCESS_TIME' INTEGER," + // 19: last_access_time
				"'INTRODUCE_VIDEOID' TEXT," + // 20: introduce_videoid
				"'HIDDEN' INTEGER);"); // 21: hidden
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a table that is not there makes execSQL throw
		// SQLException.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'"
				+ TABLENAME + "'";
		db.execSQL(sql);
	}

	/**
	 * Required keys are "_id", "price", "title" and "rate", whose getters throw JSONException when
	 * one is missing. The rest fall back: enrollNum to 0, iconUrl to null, bgUrl and providerName
	 * to an empty string, and listPrice to 0.0 before parsePrice.
	 */
	public static Course parseCourse(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		}

		Course course = new Course();

		course.setCourseId(jsonObject.getString("_id"));
		course.setStudentCount(jsonObject.optInt("enrollNum", 0));
		course.setIconUrl(jsonObject.optString("iconUrl",null));
		course.setCoverUrl(jsonObject.optString("bgUrl"));
		course.setOriginalPrice(ParseUtils.parsePrice(jsonObject
				.optDouble("listPrice", 0.0)));
		course.setPrice(ParseUtils.parsePrice(jsonObject.getDouble("price")));
		course.setProviderName(jsonObject.optString("providerName", ""));
		course.setName(jsonObject.getString("title"));

		course.setAvgRating((float) jsonObject.getDouble("rate"));
		// introduceVideoId is only set when videoId is present. Otherwise bindValues skips column
		// 21 while it is null.
		if (jsonObject.has("videoId"))
			course.setIntroduceVideoId(jsonObject.getString("videoId"));

		return course;
	}

	/**
	 * Parses every element in array order with parseCourse; a non-object element makes
	 * getJSONObject throw JSONException, so no partial list is returned, and a null array throws
	 * NullPointerException.
	 */
	public static List parseCourses(JSONArray jsonArray) throws JSONException {
		List list = new ArrayList();

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonCourse = jsonArray.getJSONObject(i);

			Course item = parseCourse(jsonCourse);

			list.add(item);
		}

		return list;
	}

	/**
	 * Null input returns null; an object without a "courses" array throws JSONException.
	 */
	public static List parseCourseList(JSONObject jsonObject)
			throws JSONException {
		if (jsonObject == null) {
			return null;
		}

		JSONArray jsonArray = jsonObject.getJSONArray("courses");
		return parseCourses(jsonArray);
	}

	/**
	 * Same as parseCourseList but reads "relativeCourses"; CourseInfoParser calls it, so a
	 * course-info object lacking that array fails as a whole.
	 */
	public static List parseRelativeCourses(JSONObject jsonObject)
			throws JSONException {
		if (jsonObject == null) {
			return null;
		}

		JSONArray jsonArray = jsonObject.getJSONArray("relativeCourses");
		return parseCourses(jsonArray);
	}

	/**
	 * Fuller variant of parseCourse: enrollNum and iconUrl become required here. Details,
	 * overview, length, size, totalLectures, enrolled, hidden and progress are optional,
	 * defaulting to an empty string, 0 or false.
	 */
	public static Course parseCourseDetail(JSONObject jsonObject)
			throws JSONException {
		if (jsonObject == null) {
			return null;
		}

		Course item = new Course();
		item.setCourseId(jsonObject.getString("_id"));
		item.setStudentCount(jsonObject.getInt("enrollNum"));
		item.setDetail(jsonObject.optString("details"));
		item.setIconUrl(jsonObject.getString("iconUrl"));
		item.setCoverUrl(jsonObject.optString("bgUrl"));
		item.setOriginalPrice(ParseUtils.parsePrice(jsonObject
				.optDouble("listPrice", 0.0)));
		item.setPrice(ParseUtils.parsePrice(jsonObject.getDouble("price")));
		item.setDescription(jsonObject.optString("overview"));
		item.setName(jsonObject.getString("title"));
		item.setAvgRating((float) jsonObject.getDouble("rate"));
		item.setLength(jsonObject.optLong("length", 0));
		item.setDataSize(jsonObject.optLong("size", 0));
		item.setLessonCount(jsonObject.optInt("totalLectures", 0));
		item.setEnrolled(jsonObject.optBoolean("enrolled", false));
		item.setHidden(jsonObject.optBoolean("hidden", false));
		item.setProgress((float) jsonObject.optDouble("progress", 0D));

		if (jsonObject.has("videoId"))
			item.setIntroduceVideoId(jsonObject.getString("videoId"));

		return item;
	}

	/**
	 * Unlike the other parsers this is an instance method. Each "courses" element needs _id,
	 * title, bgUrl, iconUrl, progress, providerId, enrollTime, enrollNum and totalLectures, or
	 * JSONException aborts the whole list; only providerName, size, length and videoId are
	 * optional.
	 */
	public List parseMyCourses(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		}

		List list = new ArrayList();

		JSONArray jsonArray = jsonObject.getJSONArray("courses");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonMyCourse = jsonArray.getJSONObject(i);
			Course item = new Course();

			item.setCourseId(jsonMyCourse.getString("_id"));
			item.setName(jsonMyCourse.getString("title"));
			item.setCoverUrl(jsonMyCourse.getString("bgUrl"));
			item.setIconUrl(jsonMyCourse.getString("iconUrl"));
			// progress is the PROGRESS column that the finished and in-progress queries filter
			// on.
			item.setProgress((float) jsonMyCourse.getDouble("progress"));
			item.setProviderId(jsonMyCourse.getString("providerId"));
			item.setProviderName(jsonMyCourse.optString("providerName", ""));
			item.setEnrollTime(jsonMyCourse.getLong("enrollTime"));
			item.setStudentCount(jsonMyCourse.getInt("enrollNum"));

			item.setDataSize(jsonMyCourse.optLong("size", 0));
			item.setLength(jsonMyCourse.optLong("length", 0));
			item.setLessonCount(jsonMyCourse.getInt("totalLectures"));
			if (jsonMyCourse.has("videoId"))
				item.setIntroduceVideoId(jsonMyCourse.getString("videoId"));
			list.add(item);
		}

		return list;
	}

	/**
	 * The key is the course id alone and rowId is ignored, since COURSE_ID is a text primary key.
	 */
	protected String getCourseKey(Course course, long rowId) {
		return course.getCourseId();
	}

	@Override
	protected boolean a() {
		return true;
	}

	protected void bindValues(SQLiteStatement stmt, Course entity) {
		// The statement is reused row after row by saveCourses; without clearing, a null field
		// would keep the previous course's bound value instead of being stored as NULL.
		stmt.clearBindings();
		// Course id and name are bound without a null check, and Android's bindString throws
		// IllegalArgumentException on null, so both must be set before saving.
		stmt.bindString(1, entity.getCourseId());
		stmt.bindString(2, entity.getName());

		// Optional fields are bound only when non-null; an unbound parameter stays NULL after
		// clearBindings, and Booleans are written as 1 or 0.
		String description = entity.getDescription();
		if (description != null) {
			stmt.bindString(3, description);
		}

		String detail = entity.getDetail();
		if (detail != null) {
			stmt.bindString(4, detail);
		}

		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(5, url);
		}

		String iconUrl = entity.getIconUrl();
		if (iconUrl != null) {
			stmt.bindString(6, iconUrl);
		}

		String coverUrl = entity.getCoverUrl();
		if (coverUrl != null) {
			stmt.bindString(7, coverUrl);
		}

		String providerId = entity.getProviderId();
		if (providerId != null) {
			stmt.bindString(8, providerId);
		}

		String providerName = entity.getProviderName();
		if (providerName != null) {
			stmt.bindString(9, providerName);
		}

		Float progress = entity.getProgress();
		if (progress != null) {
			stmt.bindDouble(10, progress);
		}

		Integer lessonCount = entity.getLessonCount();
		if (lessonCount != null) {
			stmt.bindLong(11, lessonCount);
		}

		Integer studentCount = entity.getStudentCount();
		if (studentCount != null) {
			stmt.bindLong(12, studentCount);
		}

		Long length = entity.getLength();
		if (length != null) {
			stmt.bindLong(13, length);
		}

		Long dataSize = entity.getDataSize();
		if (dataSize != null) {
			stmt.bindLong(14, dataSize);
		}

		Float avgRatting = entity.getAvgRating();
		if (avgRatting != null) {
			stmt.bindDouble(15, avgRatting);
		}

		Boolean isMyCourse = entity.getEnrolled();
		if (isMyCourse != null) {
			stmt.bindLong(16, isMyCourse ? 1L : 0L);
		}

		Long enrollTime = entity.getEnrollTime();
		if (enrollTime != null) {
			stmt.bindLong(17, enrollTime);
		}

		Float inAppPurchasePrice = entity.getPrice();
		if (inAppPurchasePrice != null) {
			stmt.bindDouble(18, inAppPurchasePrice);
		}

		Float originalPrice = entity.getOriginalPrice();
		if (originalPrice != null) {
			stmt.bindDouble(19, originalPrice);
		}

		Long lastAccessTime = entity.getLastAccessTime();
		if (lastAccessTime != null) {
			stmt.bindLong(20, lastAccessTime);
		}

		String introduceVideoId = entity.getIntroduceVideoId();
		if (introduceVideoId != null) {
			stmt.bindString(21, introduceVideoId);
		}

		Boolean hidden = entity.getHidden();
		if (hidden != null) {
			stmt.bindLong(22, hidden ? 1L : 0L);
		}
	}

	/**
	 * Delegates to getCourseKey after casting; any entity other than a Course throws
	 * ClassCastException.
	 */
	@Override
	protected Object a(Object entity, long rowId) {
		return getCourseKey((Course) entity, rowId);
	}

	@Override
	protected void a(SQLiteStatement stmt, Object entity) {
		bindValues(stmt, (Course) entity);
	}

	/** The number of stored courses. */
	public long count() {
		return android.database.DatabaseUtils.queryNumEntries(a, TABLENAME);
	}

	/** Keeps the user's courses, replacing rows with the same id. */
	public void saveCourses(List courses) {
		// Compiles one INSERT OR REPLACE with 22 placeholders, one per column in createTable
		// order, and reuses it for every course. A course whose id already exists replaces the old
		// row entirely, so fields null in the new Course become NULL. The statement is closed in
		// finally even if an insert throws.
		SQLiteStatement stmt = a.compileStatement("INSERT OR REPLACE INTO " + TABLENAME
				+ " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		try {
			for (Object course : courses) {
				// Each element must be a Course; another type throws ClassCastException and stops
				// the loop, and rows inserted before it stay written.
				bindValues(stmt, (Course) course);
				stmt.executeInsert();
			}
		} finally {
			stmt.close();
		}
	}

	/** Removes the stored course, e.g. after it was dropped. */
	public void deleteCourse(String courseId) {
		// Deletes by COURSE_ID with a bound argument; an id with no stored row deletes nothing.
		a.delete(TABLENAME, CourseDao$Properties.courseId.columnName + "=?", new String[] { courseId });
	}

	/** Courses with progress 1.0, latest enrollment first. */
	public List queryFinishedCourses(int offset, int ends) {
		List courses = new ArrayList();

		String progressName = CourseDao$Properties.progress.columnName;

		// Limit string is "offset,count" with ends exclusive: offset 20, ends 30 gives "20,10",
		// rows 20 to 29. If ends < offset the count is Integer.MAX_VALUE, which means no upper
		// limit.
		int carry = ends < offset ? Integer.MAX_VALUE : ends - offset;

		// The bound argument is the string "1.0", but PROGRESS has REAL affinity, so SQLite
		// converts it to the number 1.0 before comparing: a stored 0.5 fails and 1.0 matches. A
		// row with NULL progress matches neither this = filter nor the <> filter in
		// queryInProgressCourses, so it appears in neither list.
		Cursor cursor = a.query(TABLENAME, null, progressName
				+ "=?", new String[] { Float.toString(1.0f) }, null, null,
				CourseDao$Properties.enrollTime.columnName + "  DESC", offset + ","
						+ carry);
		// A NULL column comes back as the getter's default, such as 0 from getFloat or getLong;
		// any exception while reading is printed, and the rows read so far are returned.
		try {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Course entity = new Course();

					// Columns are read by ordinal because passing null as the column list returns
					// every column in table order. Only some fields are loaded, so description,
					// detail, url, prices, rating, subscribers, enrolled, last access time, hidden
					// and video id stay unset.
					entity.setCourseId(cursor.getString(CourseDao$Properties.courseId.ordinal));
					entity.setName(cursor.getString(CourseDao$Properties.title.ordinal));
					entity.setIconUrl(cursor.getString(CourseDao$Properties.iconUrl.ordinal));
					entity.setCoverUrl(cursor.getString(CourseDao$Properties.coverUrl.ordinal));
					entity.setProgress(cursor.getFloat(CourseDao$Properties.progress.ordinal));
					entity.setProviderId(cursor.getString(CourseDao$Properties.providerId.ordinal));
					entity.setProviderName(cursor.getString(CourseDao$Properties.providerName.ordinal));

					entity.setEnrollTime(cursor.getLong(CourseDao$Properties.enrollTime.ordinal));
					entity.setLessonCount(cursor.getInt(CourseDao$Properties.numLectures.ordinal));
					entity.setLength(cursor.getLong(CourseDao$Properties.length.ordinal));
					entity.setDataSize(cursor.getLong(CourseDao$Properties.dataSize.ordinal));

					courses.add(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return courses;
	}

	/** Courses with progress other than 1.0, latest enrollment first. */
	public List queryInProgressCourses(int offset, int ends) {
		List courses = new ArrayList();

		String progressName = CourseDao$Properties.progress.columnName;

		// For example, offset 0 and ends 10 give the limit "0,10"; as in queryFinishedCourses,
		// ends below offset lifts the limit.
		int carry = ends < offset ? Integer.MAX_VALUE : ends - offset;

		// <> keeps every row whose progress is not 1.0, including 0.0; rows with NULL progress are
		// excluded here too.
		Cursor cursor = a.query(TABLENAME, null, progressName
				+ "<>?", new String[] { Float.toString(1.0f) }, null, null,
				CourseDao$Properties.enrollTime.columnName + "  DESC", offset + ","
						+ carry);

		try {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Course entity = new Course();

					entity.setCourseId(cursor.getString(CourseDao$Properties.courseId.ordinal));
					entity.setName(cursor.getString(CourseDao$Properties.title.ordinal));
					entity.setCoverUrl(cursor.getString(CourseDao$Properties.coverUrl.ordinal));
					entity.setIconUrl(cursor.getString(CourseDao$Properties.iconUrl.ordinal));
					entity.setProgress(cursor.getFloat(CourseDao$Properties.progress.ordinal));
					entity.setProviderId(cursor.getString(CourseDao$Properties.providerId.ordinal));
					entity.setProviderName(cursor.getString(CourseDao$Properties.providerName.ordinal));

					entity.setEnrollTime(cursor.getLong(CourseDao$Properties.enrollTime.ordinal));
					entity.setLessonCount(cursor.getInt(CourseDao$Properties.numLectures.ordinal));
					entity.setLength(cursor.getLong(CourseDao$Properties.length.ordinal));
					entity.setDataSize(cursor.getLong(CourseDao$Properties.dataSize.ordinal));

					courses.add(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return courses;
	}
    
}
