/*
 * Callback that receives the chosen gender: 1 from the male row, 0 from the female row.
 */
package cn.welsadex.course.control.account;

public interface OnGenderSelectListener {

    void onGenderSelected(int gender);

}
