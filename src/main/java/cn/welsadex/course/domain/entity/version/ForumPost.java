/*
 * Holds a forum post (id, title, reply count, creation time, tag and body) and doubles as a
 * version record through getUrl, getInfo and getVersionCode, which read title, content and
 * replyCount. Code that fills one as a version must put the package URL in title, the notes in
 * content and the version code in replyCount.
 */
package cn.welsadex.course.domain.entity.version;

public class ForumPost {
    private String postId;
    private String title;
    private int replyCount;
    private long createdTime;
    private String tag;
    private String content;
    
    public String getTitle() {
        return title;
    }
    public void setPostId(String postId) {
        this.postId = postId;
    }
    public void setReplyCount(int repliceCount) {
        this.replyCount = repliceCount;
    }
    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
    public String getContent() {
        return content;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getReplyCount() {
        return replyCount;
    }
    public void setContent(String body) {
        this.content = body;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }

    /** As a version: the package URL. */
    public String getUrl() {
        return title;
    }

    /** As a version: what is new. */
    public String getInfo() {
        return content;
    }

    /** As a version: its version code. */
    public int getVersionCode() {
        // Reads 0 when setReplyCount was never called.
        return replyCount;
    }
}
