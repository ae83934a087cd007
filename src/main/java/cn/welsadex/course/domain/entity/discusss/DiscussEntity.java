/*
 * Holds one discussion post with its author, texts, counts, creation time, list position,
 * selection flag and media fields, and carries it across Android Parcels. The setText, setHtmlText
 * and setUser* methods store into fields with other names, so after setUserName("x") it is
 * getImageUrl() that returns "x". writeToParcel and the package-private Parcel constructor,
 * reached through DiscussEntityCreator, share one field order that differs from the declaration
 * order.
 */
package cn.welsadex.course.domain.entity.discusss;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscussEntity implements Parcelable {

    private String author;
    private String title;
    private String content;
    private int replyCount;
    private long createTime;
    /**
     * Stays -1 until setIndex is called, and the value survives parceling unchanged.
     */
    private int index = -1;
    /**
     * false until setSelected is called; parceled as a byte.
     */
    private boolean selected = false;
    private String avatarUrl;
    private int likeCount;
    private String imageUrl;
    private String videoUrl;

    public DiscussEntity() {

    }

    public int getLikeCount() {
        return likeCount;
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int theIndex) {
        index = theIndex;
    }

    public void setAuthor(String theAuthor) {
        author = theAuthor;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String theContent) {
        content = theContent;
    }

    public void setReplyCount(int theReplyCount) {
        replyCount = theReplyCount;
    }

    public String getAuthor() {
        return author;
    }

    public void setAvatarUrl(String theAvatarUrl) {
        avatarUrl = theAvatarUrl;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setImageUrl(String theImageUrl) {
        imageUrl = theImageUrl;
    }

    /**
     * Lowers the count by one but never below 0: 3 becomes 2, 0 stays 0, and a count set to -5
     * becomes 0 in one call.
     */
    public void decreaseReplyCount() {
        this.replyCount--;
        if (this.replyCount < 0) {
            this.replyCount = 0;
        }
    }

    public void setVideoUrl(String theVideoUrl) {
        videoUrl = theVideoUrl;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is author, replyCount, content, createTime, avatarUrl, imageUrl, videoUrl,
     * title, index, likeCount, selected. The Parcel constructor reads exactly this order, so both
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.author);
        dest.writeInt(this.replyCount);
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.title);
        dest.writeInt(this.index);
        dest.writeInt(this.likeCount);
        // selected travels as one byte, 1 for true and 0 for false; the reader counts any non-zero
        // byte as true.
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Package-private; DiscussEntityCreator in the same package calls it for
     * DiscussEntity.CREATOR.
     */
    DiscussEntity(Parcel in) {
        this.author = in.readString();
        this.replyCount = in.readInt();
        this.content = in.readString();
        this.createTime = in.readLong();
        this.avatarUrl = in.readString();
        this.imageUrl = in.readString();
        this.videoUrl = in.readString();
        this.title = in.readString();
        this.index = in.readInt();
        this.likeCount = in.readInt();
        this.selected = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name when it unparcels a DiscussEntity.
     */
    public static final Parcelable.Creator CREATOR = new DiscussEntityCreator();

    /** The text of a discussion is kept as its title, as DiscussParser does. */
    public void setText(String text) {
        setTitle(text);
    }

    /**
     * For a post made here: what the server answered for it, the new discussion's id
     * (ReplyToParser keeps the answer's "_id" as its text), kept as the author like DiscussParser.
     */
    public void setHtmlText(String htmlText) {
        setAuthor(htmlText);
    }

    /** DiscussParser keeps the author's avatar URL in videoUrl. */
    public void setUserAvatar(String avatarUrl) {
        setVideoUrl(avatarUrl);
    }

    /** DiscussParser keeps the author's id in avatarUrl. */
    public void setUserId(String userId) {
        setAvatarUrl(userId);
    }

    /** DiscussParser keeps the author's name in imageUrl. */
    public void setUserName(String userName) {
        setImageUrl(userName);
    }
}
