/*
 * Receives the entry built after an evaluation is submitted successfully.
 */
package cn.welsadex.course.control.evaluate;

import cn.welsadex.course.domain.entity.lecture.LectureDetail;

public  interface EvaluationCallback{

        public  void onEvaluated(LectureDetail details);

}
