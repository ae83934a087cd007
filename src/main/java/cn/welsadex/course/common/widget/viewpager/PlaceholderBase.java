/*
 * Empty package-private class with no fields, constructors or methods.
 */
package cn.welsadex.course.common.widget.viewpager;

class PlaceholderBase {
}
