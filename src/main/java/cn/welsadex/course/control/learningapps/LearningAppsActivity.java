/*
 * An activity that only runs the platform's default creation step and displays nothing of its own.
 */
package cn.welsadex.course.control.learningapps;

import android.app.Activity;
import android.os.Bundle;

public class LearningAppsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
