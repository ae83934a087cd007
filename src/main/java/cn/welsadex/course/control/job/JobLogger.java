package cn.welsadex.course.control.job;

import android.util.Log;

import com.path.android.jobqueue.e.a_2;

final class JobLogger implements a_2 {
  @Override
  public void a(String text, Object... args) {
    // Text always goes through String.format, so a literal percent sign must be written as %%.
    Log.d("JOBS", String.format(text, args));
  }

  @Override
  public void a(Throwable t, String text, Object... args) {
    Log.e("JOBS", String.format(text, args), t);
  }

  @Override
  public boolean a() {
    return true;
  }

  @Override
  public void b(String text, Object... args) {
    Log.e("JOBS", String.format(text, args));
  }

}
