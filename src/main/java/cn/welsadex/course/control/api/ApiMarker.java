/*
 * Empty marker interface; CategoryApi implements it and it declares no methods.
 */
package cn.welsadex.course.control.api;

public interface ApiMarker {
}
