/*
 * Holds one lecture's data in boxed fields, each of which may be null, and carries it between
 * Android components as a Parcelable. The static helpers compare the state, playState and type
 * codes with the constants above and treat null as false. writeToParcel and the Parcel constructor
 * must handle the fields in the same order with matching calls, because a Parcel keeps no field
 * names. CREATOR builds the copies through that constructor.
 */
package cn.welsadex.course.domain.entity.lecture;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One lecture of a course, as the server sends it and the LECTURE table keeps it. progress is the
 * study progress (0, 0.5 or 1); it is also read as rating and status. force is the study status
 * sent with a progress upload.
 */
public class Lecture implements Parcelable {
    /** state of a lecture that can be studied */
    public static final int STATE_AVAILABLE = 1;
    /** playState of a lecture that has a video to play */
    public static final int PLAY_STATE_PLAYABLE = 1;
    /** type of a video lecture, whose file can be downloaded */
    public static final int TYPE_VIDEO = 1;

    private String lectureId;
    private String courseId;
    private String section;
    private String title;
    /**
     * Position of the lecture in the course. It is boxed, so it stays null when unset.
     */
    private Integer index;
    private String videoId;
    private String videoTitle;
    private String videoUrl;
    private String url;
    private String downloadUrl;
    private String verifyCode;
    private Long duration;
    private Long date;
    private Integer state;
    private Integer playState;
    private Integer type;
    private Boolean previewable;
    private Float progress;
    private Integer force;

    public Lecture() {
    }

    /**
     * The null check must come first: comparing a null Integer with == unboxes it and throws
     * NullPointerException. For example, null gives false, 1 gives true and 0 gives false.
     */
    public static boolean isAvailable(Integer state) {
        return state != null && state == STATE_AVAILABLE;
    }

    public static boolean isPlayable(Integer playState) {
        return playState != null && playState == PLAY_STATE_PLAYABLE;
    }

    /**
     * This check is the same as isAvailable, but on the type code, so only type 1 (video) counts
     * as downloadable.
     */
    public static boolean isDownloadable(Integer type) {
        return type != null && type == TYPE_VIDEO;
    }

    /**
     * Returns the same field as getLectureId.
     */
    public String getId() {
        return lectureId;
    }

    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /** Title of the section the lecture belongs to. */
    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /** Length in seconds. */
    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /** Publication time in milliseconds. */
    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getPlayState() {
        return playState;
    }

    public void setPlayState(Integer playState) {
        this.playState = playState;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getPreviewable() {
        return previewable;
    }

    public void setPreviewable(Boolean previewable) {
        this.previewable = previewable;
    }

    public Float getProgress() {
        return progress;
    }

    public Float getRating() {
        return progress;
    }

    public Float getStatus() {
        return progress;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public Integer getForce() {
        return force;
    }

    /**
     * This is the only setter for force, and getForce reads the value back. There is no setForce.
     */
    public void setStudyStatus(Integer force) {
        this.force = force;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString. Boxed values go through writeValue, which writes a type
        // tag before the value, so null numbers and booleans come back as null.
        dest.writeString(lectureId);
        dest.writeString(courseId);
        dest.writeString(section);
        dest.writeString(title);
        // writeValue is used instead of writeInt so that a null index survives the round trip.
        dest.writeValue(index);
        dest.writeString(videoId);
        dest.writeString(videoTitle);
        dest.writeString(videoUrl);
        dest.writeString(url);
        dest.writeString(downloadUrl);
        dest.writeString(verifyCode);
        dest.writeValue(duration);
        dest.writeValue(date);
        dest.writeValue(state);
        dest.writeValue(playState);
        dest.writeValue(type);
        dest.writeValue(previewable);
        dest.writeValue(progress);
        // force is written last here and read last in the constructor. A new field must be added
        // at the same position in both places, or every later field is read wrongly.
        dest.writeValue(force);
    }

    /**
     * Package-private and reached through CREATOR. Each read must follow the order of
     * writeToParcel exactly.
     */
    Lecture(Parcel in) {
        // readValue takes a class loader, so the class's own loader is passed for every boxed
        // field.
        ClassLoader loader = Lecture.class.getClassLoader();
        lectureId = in.readString();
        courseId = in.readString();
        section = in.readString();
        title = in.readString();
        // Each cast must match the type written at the same position: a Long read where an Integer
        // is expected throws ClassCastException.
        index = (Integer) in.readValue(loader);
        videoId = in.readString();
        videoTitle = in.readString();
        videoUrl = in.readString();
        url = in.readString();
        downloadUrl = in.readString();
        verifyCode = in.readString();
        duration = (Long) in.readValue(loader);
        date = (Long) in.readValue(loader);
        state = (Integer) in.readValue(loader);
        playState = (Integer) in.readValue(loader);
        type = (Integer) in.readValue(loader);
        previewable = (Boolean) in.readValue(loader);
        progress = (Float) in.readValue(loader);
        force = (Integer) in.readValue(loader);
    }

    /**
     * Android looks up a public static field with exactly this name to rebuild Lecture objects
     * from a parcel.
     */
    public static final Parcelable.Creator<Lecture> CREATOR = new Parcelable.Creator<Lecture>() {
        @Override
        public Lecture createFromParcel(Parcel in) {
            return new Lecture(in);
        }

        @Override
        public Lecture[] newArray(int size) {
            // The array has the requested size, and every slot starts out null.
            return new Lecture[size];
        }
    };
}
