package cn.welsadex.course.domain.dao.course;

import b.a.a.f;

/**
 * One entry per COURSE column. The leading numbers 0 to 21 follow the column order in
 * CourseDao.createTable, and bindValues binds each column at that number plus one. The fourth
 * argument is true only for course_id, the table's primary key. Boolean columns are stored as
 * INTEGER 0 or 1 by bindValues.
 */
public class CourseDao$Properties {
	public final static f courseId = new f(0,
			String.class, "course_id", true, "COURSE_ID");
	public final static f title = new f(1,
			String.class, "title", false, "TITLE");
	public final static f overview = new f(2,
			String.class, "overview", false, "OVERVIEW");
	public final static f detail = new f(3,
			String.class, "detail", false, "DETAIL");
	public final static f url = new f(4,
			String.class, "url", false, "URL");
	public final static f iconUrl = new f(5,
			String.class, "icon_url", false, "ICON_URL");
	public final static f coverUrl = new f(6,
			String.class, "cover_url", false, "COVER_URL");
	public final static f providerId = new f(7,
			String.class, "provider_id", false, "PROVIDER_ID");
	public final static f providerName = new f(8,
			String.class, "provider_name", false, "PROVIDER_NAME");
	public final static f progress = new f(9,
			Float.class, "progress", false, "PROGRESS");
	public final static f numLectures = new f(10,
			Integer.class, "num_lectures", false, "NUM_LECTURES");
	public final static f numSubscribers = new f(11,
			Integer.class, "num_subscribers", false, "NUM_SUBSCRIBERS");
	public final static f length = new f(12,
			Long.class, "length", false, "LENGTH");
	public final static f dataSize = new f(13,
			Long.class, "data_size", false, "DATA_SIZE");
	public final static f avgRatting = new f(14,
			Float.class, "avg_ratting", false, "AVG_RATTING");
	public final static f isMyCourse = new f(15,
			Boolean.class, "is_my_course", false, "IS_MY_COURSE");
	public final static f enrollTime = new f(16,
			Long.class, "enroll_time", false, "ENROLL_TIME");
	public final static f inAppPurchasePrice = new f(17,
			Float.class, "in_app_purchase_price", false, "IN_APP_PURCHASE_PRICE");
	public final static f originalPrice = new f(18,
			Float.class, "original_price", false, "ORIGINAL_PRICE");
	public final static f lastAccessTime = new f(19,
			Long.class, "last_access_time", false, "LAST_ACCESS_TIME");
	public final static f introduceVideoId = new f(20,
			String.class, "introduce_videoid", false, "INTRODUCE_VIDEOID");
	public final static f hidden = new f(21,
			Boolean.class, "hidden", false, "HIDDEN");
}
