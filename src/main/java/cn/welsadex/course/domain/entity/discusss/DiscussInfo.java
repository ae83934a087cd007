/*
 * Plain holder for one discussion's display values, set and read through matching accessors, with
 * no parceling and no logic. Unlike DiscussEntity it has a subtitle and a text time field, but no
 * reply count, index or avatar field.
 */
package cn.welsadex.course.domain.entity.discusss;

public class DiscussInfo {
    private String author;
    private String title;
    private String subtitle;
    private String content;
    /**
     * Kept as a String and independent of createTime; setting one does not update the other.
     */
    private String time;
    private String imageUrl;
    private String videoUrl;
    private long createTime;
    /**
     * selected is false and likeCount is 0 until set, as the class declares no constructor and no
     * initializers.
     */
    private boolean selected;
    private int likeCount;

    public String getTitle() {
        return title;
    }

    public void setLikeCount(int theLikeCount) {
        likeCount = theLikeCount;
    }

    public void setCreateTime(long theCreateTime) {
        createTime = theCreateTime;
    }

    public void setTitle(String theTitle) {
        title = theTitle;
    }

    public void setSelected(boolean theSelected) {
        selected = theSelected;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String theSubtitle) {
        subtitle = theSubtitle;
    }

    public void setAuthor(String theAuthor) {
        author = theAuthor;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setContent(String theContent) {
        content = theContent;
    }

    public String getAuthor() {
        return author;
    }

    public void setTime(String theTime) {
        time = theTime;
    }

    public String getContent() {
        return content;
    }

    public void setImageUrl(String theImageUrl) {
        imageUrl = theImageUrl;
    }

    public String getTime() {
        return time;
    }

    public void setVideoUrl(String theVideoUrl) {
        videoUrl = theVideoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getCreateTime() {
        return createTime;
    }
}
