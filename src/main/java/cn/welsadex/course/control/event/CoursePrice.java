/*
 * Pairs a course id with its price; PriceLoadJob builds one from the stored value and posts it on
 * the default EventBus.
 */
package cn.welsadex.course.control.event;

/**
 * holds course price
 */
public class CoursePrice {
  private float price;
  /** courseId */
  private String courseId;

  public CoursePrice(float price, String courseId) {
    this.price = price;
    this.courseId = courseId;
  }

  public float getPrice() {
    return price;
  }

  public String getCourseId() {
    return courseId;
  }
}
