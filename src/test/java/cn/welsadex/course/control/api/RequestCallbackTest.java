/*
 * Checks on the JVM, without Robolectric, that RequestCallback's two failure methods forward to
 * each other. The first test calls onFailure on a callback that implements only onError. The
 * second sends a VolleyError through ErrorCallback2 to a callback that implements only onFailure.
 */
package cn.welsadex.course.control.api;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.android.volley.VolleyError;

/** Each failure method forwards to the other, so an implementer of either one hears every failure. */
public class RequestCallbackTest {

    @Test
    public void onFailureReachesAnOnErrorImplementer() {
        // A one-element array lets the anonymous class write the received exception where the test
        // can read it.
        final Exception[] got = new Exception[1];
        RequestCallback<Object> onlyError = new RequestCallback<Object>() {
            public void onSuccess(Object result, Object tag) {
            }

            public void onError(Exception e, Object tag) {
                got[0] = e;
            }
        };
        Exception e = new Exception("x");
        // onFailure is not overridden here, so the default forwarding has to bring e to onError.
        onlyError.onFailure(e, null);
        assertSame(e, got[0]);
    }

    @Test
    public void onErrorReachesAnOnFailureImplementer() {
        final Exception[] got = new Exception[1];
        RequestCallback<Object> onlyFailure = new RequestCallback<Object>() {
            public void onSuccess(Object result, Object tag) {
            }

            public void onFailure(Exception e, Object tag) {
                got[0] = e;
            }
        };
        Exception e = new Exception("y");
        new ErrorCallback2(onlyFailure, null).onErrorResponse(new VolleyError(e));
        // The exception that arrives carries e as its cause, having reached onFailure from the
        // Volley error path.
        assertSame(e, got[0].getCause());
    }
}
