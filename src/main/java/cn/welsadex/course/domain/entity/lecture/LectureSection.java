/*
 * Groups lectures under one title. The list starts empty, and getLectures returns that same list,
 * so callers add lectures through it and getLectureCount follows their changes.
 */
package cn.welsadex.course.domain.entity.lecture;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of lectures in a course's lecture list.
 */
public class LectureSection {
    private String title;
    private List<Lecture> lectures = new ArrayList<Lecture>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Lecture> getLectures() {
        return lectures;
    }

    public int getLectureCount() {
        return lectures.size();
    }
}
