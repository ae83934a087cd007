/*
 * Holds one course's identity, texts, image URLs, provider, numeric statistics, enrollment state,
 * prices and times behind getters and setters, and carries it across Android Parcels. Most numbers
 * and flags are boxed types, so null stands for a value that was never set, and writeValue and
 * readValue carry that null through the Parcel. writeToParcel and the package-private Parcel
 * constructor, reached through CourseCreator, must stay in step with each other.
 */
package cn.welsadex.course.domain.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel order is every String field except introduceVideoId, then the boxed numbers and flags,
 * then introduceVideoId and hidden. The Parcel constructor must read in exactly the same order,
 * because a Parcel carries no field names.
 */
public class Course implements Parcelable {
    private String courseId;
    private String name;
    private String description;
    private String detail;
    private String url;
    private String iconUrl;
    private String coverUrl;
    private String providerId;
    private String providerName;
    /**
     * Boxed so that null can mean no progress was given; every boxed field except length is
     * parceled with writeValue for this reason.
     */
    private Float progress;
    private Integer lessonCount;
    private Integer studentCount;
    /**
     * Must hold a value whenever the course is parceled, since writeLong unboxes it;
     * setLength(null) is accepted but leaves that precondition to the caller.
     */
    private Long length = 0L;
    private Long dataSize;
    private Float avgRating;
    private Boolean enrolled;
    private Long enrollTime;
    private Float price;
    private Float originalPrice;
    private Long lastAccessTime;
    private String introduceVideoId;
    private Boolean hidden;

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Leaves every field null except length, which is 0; callers fill in the course through the
     * setters.
     */
    public Course() {

    }

    /**
     * 0 tells Android the Parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public void setIconUrl(String theIconUrl) {
        iconUrl = theIconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setCoverUrl(String theCoverUrl) {
        coverUrl = theCoverUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setProviderId(String theProviderId) {
        providerId = theProviderId;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderName(String theProviderName) {
        providerName = theProviderName;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProgress(Float theProgress) {
        progress = theProgress;
    }

    public void setLessonCount(Integer theLessonCount) {
        lessonCount = theLessonCount;
    }

    public void setStudentCount(Integer theStudentCount) {
        studentCount = theStudentCount;
    }

    public void setLength(Long theLength) {
        length = theLength;
    }

    public void setDataSize(Long theDataSize) {
        dataSize = theDataSize;
    }

    public void setAvgRating(Float theAvgRating) {
        avgRating = theAvgRating;
    }

    public void setHidden(Boolean theHidden) {
        hidden = theHidden;
    }

    public void setEnrolled(Boolean theEnrolled) {
        enrolled = theEnrolled;
    }

    public void setEnrollTime(Long theEnrollTime) {
        enrollTime = theEnrollTime;
    }

    public void setPrice(Float thePrice) {
        price = thePrice;
    }

    public void setOriginalPrice(Float theOriginalPrice) {
        originalPrice = theOriginalPrice;
    }

    public void setIntroduceVideoId(String theIntroduceVideoId) {
        introduceVideoId = theIntroduceVideoId;
    }

    public Float getProgress() {
        return progress;
    }

    public Integer getLessonCount() {
        return lessonCount;
    }

    public Integer getStudentCount() {
        return studentCount;
    }

    public Long getLength() {
        return length;
    }

    public Long getDataSize() {
        return dataSize;
    }

    public Float getAvgRating() {
        return avgRating;
    }

    public Boolean getEnrolled() {
        return enrolled;
    }

    public Long getEnrollTime() {
        return enrollTime;
    }

    public Float getPrice() {
        return price;
    }

    public Float getOriginalPrice() {
        return originalPrice;
    }

    public Long getLastAccessTime() {
        return lastAccessTime;
    }

    public String getIntroduceVideoId() {
        return introduceVideoId;
    }

    public Boolean getHidden() {
        return hidden;
    }

    /**
     * writeString writes a null string as a null marker, and writeValue writes a type tag before
     * each boxed value. A null progress, for example, therefore comes back as null rather than 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(detail);
        dest.writeString(url);
        dest.writeString(iconUrl);
        dest.writeString(coverUrl);
        dest.writeString(providerId);
        dest.writeString(providerName);
        dest.writeValue(progress);
        dest.writeValue(lessonCount);
        dest.writeValue(studentCount);
        // length alone goes through writeLong, which unboxes it; it starts at 0 so that a
        // course parsed without "length" can be parceled too.
        dest.writeLong(length);
        dest.writeValue(dataSize);
        dest.writeValue(avgRating);
        dest.writeValue(enrolled);
        dest.writeValue(enrollTime);
        dest.writeValue(price);
        dest.writeValue(originalPrice);
        dest.writeValue(lastAccessTime);
        dest.writeString(introduceVideoId);
        dest.writeValue(hidden);
    }

    /**
     * Package-private; CourseCreator calls it for Course.CREATOR. Each read here matches the write
     * at the same position in writeToParcel, so a new field needs a write and a read at the same
     * place in both lists.
     */
    Course(Parcel in) {
        this.courseId = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.detail = in.readString();
        this.url = in.readString();
        this.iconUrl = in.readString();
        this.coverUrl = in.readString();
        this.providerId = in.readString();
        this.providerName = in.readString();
        // readValue returns an Object built from the type tag, so the cast only checks it; a null
        // written by writeValue reads back as null and the cast passes it through.
        progress = (Float) (in.readValue(Float.class.getClassLoader()));
        lessonCount = (Integer) (in.readValue(Integer.class.getClassLoader()));
        studentCount = (Integer) (in.readValue(Integer.class.getClassLoader()));
        // Read as a primitive and autoboxed, so after unparceling length is never null.
        length = in.readLong();
        dataSize = (Long) (in.readValue(Long.class.getClassLoader()));
        avgRating = (Float) (in.readValue(Float.class.getClassLoader()));
        enrolled = (Boolean) (in.readValue(Boolean.class.getClassLoader()));
        enrollTime = (Long) (in.readValue(Long.class.getClassLoader()));
        price = (Float) (in.readValue(Float.class.getClassLoader()));
        originalPrice = (Float) (in.readValue(Float.class.getClassLoader()));
        lastAccessTime = (Long) (in.readValue(Long.class.getClassLoader()));
        introduceVideoId = in.readString();
        hidden = (Boolean) (in.readValue(Boolean.class.getClassLoader()));
    }

    /**
     * Android locates this public static field by its name to recreate courses from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new CourseCreator();
}
