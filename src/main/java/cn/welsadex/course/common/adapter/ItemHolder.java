/*
 * Declares an empty package-private class with no members or behavior.
 */
package cn.welsadex.course.common.adapter;

class ItemHolder {
}
