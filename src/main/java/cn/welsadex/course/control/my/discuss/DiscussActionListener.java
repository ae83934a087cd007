/*
 * Callback for a discussion being chosen, receiving the selected DiscussInfo.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.domain.entity.discusss.DiscussInfo;

public interface DiscussActionListener {

    void onSelect(DiscussInfo discuss);

}
