/*
 * Supplies the three tabs of the course introduction screen: introduction, lesson list and
 * evaluations. Fragments are created lazily in getItem from the activity's current course and
 * stored in the activity's introFragment, detailFragment and evaluateFragment fields, so activity
 * and adapter share them. refreshFragments pushes a changed activity.course into whichever of them
 * already exist.
 */
package cn.welsadex.course.control.discover.introduce;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.control.evaluate.EvaluateListFragment;
import cn.welsadex.course.utils.Logger;

class IntroPagerAdapter extends FragmentPagerAdapter {
	/**
	 * getPageTitle and getItem handle positions 0 to 2 only, so this count has to match them.
	 */
	private int pageCount = 3;
	private String[] titles;
	private Context context;
	final CourseIntroduceActivity activity;
	public IntroPagerAdapter(CourseIntroduceActivity activity,Context context, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		this.context = context;
		initTitles(context);
	}

	private void initTitles(Context context) {
		titles = new String[3];
		titles[0] = context.getString(R.string.to_introduction);
		titles[1] = context.getString(R.string.to_lesson);
		titles[2] = context.getString(R.string.to_evaluation);
	}

	/**
	 * Fragments not built yet are skipped; getItem builds them from the new course later.
	 */
	public void refreshFragments() {
		if (activity.introFragment != null)
			activity.introFragment.updateCourse(
					activity.course.getCourseId(), activity.course.getName());

		if (activity.detailFragment != null)
			activity.detailFragment.updateCourse(activity.course);

		if (activity.evaluateFragment != null)
			activity.evaluateFragment.setCourse(
					activity.course.getCourseId(), activity.course.getName());
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment = null;
		// An existing fragment is reused, so getItem never replaces one built for an earlier
		// course.
		switch (position) {
		case 0:
			if (activity.introFragment == null) {
				activity.introFragment = CourseIntroFragment.newInstance(
						activity.course.getCourseId(), activity.course.getName(),
						true, position);
			}
			fragment = activity.introFragment;
			break;
		case 1:
			if (activity.detailFragment == null) {
				activity.detailFragment = CourseListFragment.newInstance(
						activity.course, position);
			}

			fragment = activity.detailFragment;
			break;
		case 2:
			if (activity.evaluateFragment == null) {
				activity.evaluateFragment = EvaluateListFragment.newInstance(
						activity.course.getCourseId(), activity.course.getName(),
						true, position);
			}

			fragment = activity.evaluateFragment;
			break;
		default:
			// Any other position logs an error and returns null.
			Logger.error(CourseIntroduceActivity.TAG, "fragment error");
			break;
		}

		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
