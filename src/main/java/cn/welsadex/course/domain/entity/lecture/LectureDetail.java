/*
 * Describes one lecture for display: title, cover image URL, duration, rating, teacher,
 * description and subtitle, each kept in a field with a plain setter and, for most, a getter.
 * Unset text reads as null, and duration and rating read as zero.
 */
package cn.welsadex.course.domain.entity.lecture;

public class LectureDetail {

    private static final String TAG = LectureDetail.class.getSimpleName();
    
    private String title;
    private String coverUrl;
    private long duration;
    /**
     * Stored exactly as given; no range check, so negative or NaN ratings pass through unchanged.
     */
    private float rating;
    private String teacher;
    private String description;
    private String subtitle;
    
    public String getTitle() {
        return title;
    }
    public void setRating(float rating) {
        this.rating = rating;
    }
    public void setDuration(long duration) {
        this.duration = duration;
    }
    public void setTitle(String title) {
        this.title = title;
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
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public long getDuration() {
        return duration;
    }
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
    public float getRating() {
        return rating;
    }
    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }
}
