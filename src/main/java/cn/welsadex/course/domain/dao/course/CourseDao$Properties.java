/*
 * Describes the 22 columns of the COURSE table as greenDAO Property constants, each giving
 * ordinal, Java type, property name, primary-key flag and column name. The ordinals follow the
 * column order in CourseDao.createTable. CourseDao reads rows by cursor index ordinal and binds
 * values at ordinal + 1. Its queries take column names from here instead of literals.
 */
package cn.welsadex.course.domain.dao.course;

import de.greenrobot.dao.Property;

public class CourseDao$Properties {
	/**
	 * The only primary key, which lets the INSERT OR REPLACE in saveCourses overwrite the row with
	 * the same course id.
	 */
	public final static Property courseId = new Property(0,
			String.class, "course_id", true, "COURSE_ID");
	public final static Property title = new Property(1,
			String.class, "title", false, "TITLE");
	/**
	 * Property names do not always match the Course accessors: bindValues fills this column from
	 * getDescription, numLectures from getLessonCount, numSubscribers from getStudentCount,
	 * isMyCourse from getEnrolled and inAppPurchasePrice from getPrice.
	 */
	public final static Property overview = new Property(2,
			String.class, "overview", false, "OVERVIEW");
	public final static Property detail = new Property(3,
			String.class, "detail", false, "DETAIL");
	public final static Property url = new Property(4,
			String.class, "url", false, "URL");
	public final static Property iconUrl = new Property(5,
			String.class, "icon_url", false, "ICON_URL");
	public final static Property coverUrl = new Property(6,
			String.class, "cover_url", false, "COVER_URL");
	public final static Property providerId = new Property(7,
			String.class, "provider_id", false, "PROVIDER_ID");
	public final static Property providerName = new Property(8,
			String.class, "provider_name", false, "PROVIDER_NAME");
	public final static Property progress = new Property(9,
			Float.class, "progress", false, "PROGRESS");
	public final static Property numLectures = new Property(10,
			Integer.class, "num_lectures", false, "NUM_LECTURES");
	public final static Property numSubscribers = new Property(11,
			Integer.class, "num_subscribers", false, "NUM_SUBSCRIBERS");
	public final static Property length = new Property(12,
			Long.class, "length", false, "LENGTH");
	public final static Property dataSize = new Property(13,
			Long.class, "data_size", false, "DATA_SIZE");
	public final static Property avgRatting = new Property(14,
			Float.class, "avg_ratting", false, "AVG_RATTING");
	/**
	 * Boolean properties are stored in INTEGER columns, written as 1 or 0.
	 */
	public final static Property isMyCourse = new Property(15,
			Boolean.class, "is_my_course", false, "IS_MY_COURSE");
	public final static Property enrollTime = new Property(16,
			Long.class, "enroll_time", false, "ENROLL_TIME");
	public final static Property inAppPurchasePrice = new Property(17,
			Float.class, "in_app_purchase_price", false, "IN_APP_PURCHASE_PRICE");
	public final static Property originalPrice = new Property(18,
			Float.class, "original_price", false, "ORIGINAL_PRICE");
	public final static Property lastAccessTime = new Property(19,
			Long.class, "last_access_time", false, "LAST_ACCESS_TIME");
	public final static Property introduceVideoId = new Property(20,
			String.class, "introduce_videoid", false, "INTRODUCE_VIDEOID");
	public final static Property hidden = new Property(21,
			Boolean.class, "hidden", false, "HIDDEN");
}
