/*
 * Tells whether a discussion list belongs to one lecture or to a whole course.
 */
package cn.welsadex.course.control.my.discuss;

public enum SourceType {
    TypeLecture, TypeCourse
}
