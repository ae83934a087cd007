/*
 * Contract for an object whose shown data can be reloaded through one refresh() call.
 */
package cn.welsadex.course.control.my.discuss;

public interface Refreshable {
	public void refresh();
}
