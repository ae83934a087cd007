package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.control.my.LectureStudyActivity;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

/**
 * The lecture label of a course discussion opens that lecture (the entity's content holds the
 * lecture id).
 */
class IndexClickListener implements View.OnClickListener {
    final DiscussAdapter adapter;
    final DiscussEntity entity;

    IndexClickListener(DiscussAdapter adapter, DiscussEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        LectureStudyActivity.startById(adapter.context, entity.getContent());
    }
}
