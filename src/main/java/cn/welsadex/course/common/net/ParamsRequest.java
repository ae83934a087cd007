package cn.welsadex.course.common.net;

import com.a.a.a.q;
import com.a.a.w;
import com.a.a.x;

import java.util.Map;

final class ParamsRequest extends q {

    final Map params;

    ParamsRequest(int method,
                  String url,
                  x listener,
                  w errorListener,
                  Map params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    /**
     * Returns the constructor's map unchanged, including null.
     */
    @Override
    protected Map b_() {
        return params;
    }
}
