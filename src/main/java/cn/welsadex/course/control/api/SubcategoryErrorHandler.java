/*
 * Error listener for the fetchCourse POST. After the inherited DefaultErrorListener handling, it
 * reports the error to the ResultCallback with the tag and skips the report when the callback is
 * null.
 */
package cn.welsadex.course.control.api;

import com.android.volley.VolleyError;

class SubcategoryErrorHandler extends DefaultErrorListener {
    final CategoryApi api;
    final ResultCallback callback;
    final Object tag;

    SubcategoryErrorHandler(CategoryApi api, ResultCallback callback, Object tag) {
        super();
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        if (this.callback != null) {
            this.callback.onFailure(error, this.tag);
        }
    }
}
