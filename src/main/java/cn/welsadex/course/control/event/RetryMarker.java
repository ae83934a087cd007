/*
 * Carries no data; an instance signals by its type alone.
 */
package cn.welsadex.course.control.event;

public class RetryMarker {
}
