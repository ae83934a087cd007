/*
 * Enumerates three sort orders: by rate, by enrollment count and by price.
 */
package cn.welsadex.course.control.api;

public enum SortType {
    RATE,
    ENROLL_NUM,
    PRICE;

}
