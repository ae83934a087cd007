/*
 * Groups two ForumPost references as first and second; the setters store the references given, and
 * either stays null until set.
 */
package cn.welsadex.course.domain.entity.version;

public class ForumPostPair {
    private ForumPost first;
    private ForumPost second;
    
    public ForumPost getFirst() {
        return first;
    }
    public void setFirst(ForumPost first) {
        this.first = first;
    }
    public ForumPost getSecond() {
        return second;
    }
    public void setSecond(ForumPost second) {
        this.second = second;
    }
}
