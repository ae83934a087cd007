/*
 * Holds a single text string, which stays null until setText is called.
 */
package cn.welsadex.course.domain.entity.discusss;

public class DiscussText {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String theText) {
        text = theText;
    }
}
