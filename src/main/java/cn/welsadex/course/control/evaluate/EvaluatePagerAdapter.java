/*
 * Shows a single-tab pager of course evaluations and hands lecture details to that tab's list. The
 * adapter creates one EvaluateListFragment on first request and keeps it. setEntity forwards a
 * LectureDetail to that fragment only after getItem has built it, so entities set earlier are
 * dropped.
 */
package cn.welsadex.course.control.evaluate;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.welsadex.course.R;
import cn.welsadex.course.domain.entity.lecture.LectureDetail;

public class EvaluatePagerAdapter extends FragmentPagerAdapter {
	private static final String tag = EvaluatePagerAdapter.class.getSimpleName();
	private String courseId;
	private Context context;
	private String[] titles;
	/**
	 * Created lazily by getItem; stays null until the pager first asks for a page.
	 */
	private EvaluateListFragment fragment;

	public EvaluatePagerAdapter(Context context, FragmentManager fm, String courseId) {
		super(fm);
		this.context = context;
        this.courseId = courseId;
		initTitles(context);
	}

	private void initTitles(Context context) {
		// titles
		titles = new String[]{
				context.getString(R.string.evaluate_list_all)
		};
	}
	
	public void setEntity(LectureDetail entity) {
		if (fragment != null) {
			fragment.addEvaluation(entity);
		}
	}
	
	@Override
	public int getCount() {
		// Fixed at one page, which matches the single entry in titles, so position is only ever 0.
		return 1;
	}

	@Override
	public Fragment getItem(int position) {
		if (fragment == null) {
            fragment = EvaluateListFragment.newInstance(this.courseId, false,position);
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
