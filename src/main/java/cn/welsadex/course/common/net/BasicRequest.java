package cn.welsadex.course.common.net;

import com.a.a.a.q;
import com.a.a.w;
import com.a.a.x;

/**
 * Carries no parameters of its own. VolleyHelper.delete builds it with code 3.
 */
final class BasicRequest extends q {

    BasicRequest(int method, String url, x listener, w errorListener) {
        super(method, url, listener, errorListener);
    }

}
