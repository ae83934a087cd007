/*
 * Shows an app's introduction text fetched over the network, switching between a loading bar, the
 * content scroll area and an error panel. onCreateView inflates the layout, binds the views, reads
 * the app id from the fragment arguments and starts the first load. The retry button calls reload,
 * which resets the panels to loading and repeats the same request. The loader answers through
 * onSuccess or onFailure, and each of these leaves exactly one of the three panels visible.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.domain.entity.app.AppDetailEntity;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.loader.AppLoader;
import cn.branoren.learningcenter.callback.load.app.AppDetailCallback;
import cn.branoren.learningcenter.util.ApiUrls;

import com.android.volley.VolleyError;

public class AppIntroFragment extends Fragment implements AppDetailCallback{

  private TextView introView;
  private ProgressBar loadingBar;
  private View contentView;
  private View errorView;
  private View retryView;
  private String appId;

   /**
    * Shows only the loading bar before the request, so the error panel from a failed attempt does
    * not stay up; it reuses the appId that onCreateView already read.
    */
   final void reload(){
    loadingBar.setVisibility(View.VISIBLE);
    contentView.setVisibility(View.INVISIBLE);
    errorView.setVisibility(View.INVISIBLE);
    AppLoader.loadAppDetail(ApiUrls.getAppDetailUrl(appId), this, null);
  }

  /**
   * Without arguments appId keeps its previous value, which is null before the first read.
   */
  void readArguments() {
    Bundle bundle = getArguments();
    if(bundle != null) {
      appId = bundle.getString(AppDetailDialog.EXTRA_APP_ID);
    }
  }

  @Override
  public void onSuccess(AppDetailEntity appDetailEntity, Object tag) {
    // The entity text is parsed as HTML, so its markup is shown as styled text rather than as raw
    // tags.
    introView.setText(Html.fromHtml(appDetailEntity.getText()));
    loadingBar.setVisibility(View.INVISIBLE);
    contentView.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onFailure(VolleyError error, Object tag) {
      //display error
      loadingBar.setVisibility(View.INVISIBLE);
      contentView.setVisibility(View.INVISIBLE);
      errorView.setVisibility(View.VISIBLE);
     Logger.debug("dbg","收到了连接失败的消息");
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = LayoutInflater.from(getActivity()).inflate(
        R.layout.fragment_app_introduce, null
    );
    introView = (TextView) rootView.findViewById(R.id.text_intro);
    // The scrolling movement method lets the TextView scroll its own long text.
    introView.setMovementMethod(ScrollingMovementMethod.getInstance());
    loadingBar = (ProgressBar) rootView.findViewById(R.id.progressbar_loading);
    contentView = rootView.findViewById(R.id.scroll_content);
    errorView = rootView.findViewById(R.id.view_error);
    retryView = rootView.findViewById(R.id.layout_button_retry);
    retryView.setOnClickListener(new RetryClickListener(this));
    // Arguments must be read before the load below, because the request URL is built from appId.
    readArguments();
    // This first load does not set panel visibilities, so the layout's declared visibilities show
    // until a callback arrives.
    AppLoader.loadAppDetail(ApiUrls.getAppDetailUrl(appId), this, null);

    return rootView;
  }


}
