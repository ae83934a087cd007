package cn.welsadex.course.domain.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is every String field except tags, then the boxed numbers and flags, then tags and
 * finished. The Parcel constructor must read in exactly the same order, because a Parcel carries
 * no field names.
 */
public class Course implements Parcelable {
    private String courseId;
    private String name;
    private String description;
    private String coverUrl;
    private String teacher;
    private String category;
    private String grade;
    private String subject;
    private String language;
    private Float rating;
    private Integer lessonCount;
    private Integer studentCount;
    private Long createTime = 0L;
    private Long updateTime;
    private Float score;
    private Boolean free;
    private Long startTime;
    private Float progress;
    private Float discount;
    private Long endTime;
    private String tags;
    private Boolean finished;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Every field stays null, and each getter returns null until the matching setter runs.
     */
    public Course() {

    }

    public int describeContents() {
        return 0;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setCategory(String theCategory) {
        category = theCategory;
    }

    public String getCategory() {
        return category;
    }

    public void setGrade(String theGrade) {
        grade = theGrade;
    }

    public String getGrade() {
        return grade;
    }

    public void setSubject(String theSubject) {
        subject = theSubject;
    }

    public String getSubject() {
        return subject;
    }

    public void setLanguage(String theLanguage) {
        language = theLanguage;
    }

    public String getLanguage() {
        return language;
    }

    public void setRating(Float theRating) {
        rating = theRating;
    }

    public void setLessonCount(Integer theLessonCount) {
        lessonCount = theLessonCount;
    }

    public void setStudentCount(Integer theStudentCount) {
        studentCount = theStudentCount;
    }

    public void setCreateTime(Long theCreateTime) {
        createTime = theCreateTime;
    }

    public void setUpdateTime(Long theUpdateTime) {
        updateTime = theUpdateTime;
    }

    public void setScore(Float theScore) {
        score = theScore;
    }

    public void setFinished(Boolean theFinished) {
        finished = theFinished;
    }

    public void setFree(Boolean theFree) {
        free = theFree;
    }

    public void setStartTime(Long theStartTime) {
        startTime = theStartTime;
    }

    public void setProgress(Float theProgress) {
        progress = theProgress;
    }

    public void setDiscount(Float theDiscount) {
        discount = theDiscount;
    }

    public void setTags(String theTags) {
        tags = theTags;
    }

    public Float getRating() {
        return rating;
    }

    public Integer getLessonCount() {
        return lessonCount;
    }

    public Integer getStudentCount() {
        return studentCount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Float getScore() {
        return score;
    }

    public Boolean getFree() {
        return free;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Float getProgress() {
        return progress;
    }

    public Float getDiscount() {
        return discount;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getTags() {
        return tags;
    }

    public Boolean getFinished() {
        return finished;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(coverUrl);
        dest.writeString(teacher);
        dest.writeString(category);
        dest.writeString(grade);
        dest.writeString(subject);
        dest.writeString(language);
        // writeValue tags each boxed value with its type, so a null field is written as null and
        // read back as null.
        dest.writeValue(rating);
        dest.writeValue(lessonCount);
        dest.writeValue(studentCount);
        // createTime alone goes through writeLong, which unboxes it; it starts at 0 so that a
        // course parsed without "length" can be parceled too.
        dest.writeLong(createTime);
        dest.writeValue(updateTime);
        dest.writeValue(score);
        dest.writeValue(free);
        dest.writeValue(startTime);
        dest.writeValue(progress);
        dest.writeValue(discount);
        dest.writeValue(endTime);
        dest.writeString(tags);
        dest.writeValue(finished);
    }

    /**
     * Package-private constructor, called by CourseCreator. Each read must match the writer at the
     * same position.
     */
    Course(Parcel in) {
        this.courseId = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.coverUrl = in.readString();
        this.teacher = in.readString();
        this.category = in.readString();
        this.grade = in.readString();
        this.subject = in.readString();
        this.language = in.readString();
        // Each readValue must meet the type written at the same position, or the cast throws
        // ClassCastException.
        rating = (Float) (in.readValue(Float.class.getClassLoader()));
        lessonCount = (Integer) (in.readValue(Integer.class.getClassLoader()));
        studentCount = (Integer) (in.readValue(Integer.class.getClassLoader()));
        createTime = in.readLong();
        updateTime = (Long) (in.readValue(Long.class.getClassLoader()));
        score = (Float) (in.readValue(Float.class.getClassLoader()));
        free = (Boolean) (in.readValue(Boolean.class.getClassLoader()));
        startTime = (Long) (in.readValue(Long.class.getClassLoader()));
        progress = (Float) (in.readValue(Float.class.getClassLoader()));
        discount = (Float) (in.readValue(Float.class.getClassLoader()));
        endTime = (Long) (in.readValue(Long.class.getClassLoader()));
        tags = in.readString();
        finished = (Boolean) (in.readValue(Boolean.class.getClassLoader()));
    }

    public static final Parcelable.Creator CREATOR = new CourseCreator();
}
