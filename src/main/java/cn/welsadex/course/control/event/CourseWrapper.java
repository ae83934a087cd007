/*
 * Carries one Course, fixed at construction and read back through the getter, with no setter.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.course.Course;

/**
 * holds course
 */
public class CourseWrapper {
  private Course course;

  public CourseWrapper(Course course) {
    this.course = course;
  }

  public Course getCourse() {
    return course;
  }
}
