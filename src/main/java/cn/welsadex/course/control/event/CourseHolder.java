/*
 * Carries one Course, fixed at construction and read back through the getter, with no setter.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.course.Course;

/**
 * holds course
 */
public class CourseHolder {
  private Course course;

  public CourseHolder(Course course) {
    this.course = course;
  }

  public Course getCourse() {
    return course;
  }
}
