/*
 * Runs a real HttpServer on a loopback port and sends Volley requests to it through HurlStack.
 * Each request's listeners are GetListener and DefaultErrorListener wrapped around an ErrorOnly
 * callback. codeOf waits until the callback holds an error and turns it into a number with
 * BaseApi.getErrorCode. The server answers each path with the status and body written in ANSWERS.
 * The tests check that an err field is read from 401 and 403 bodies. They also check that a server
 * error, a non-JSON body and a timeout each map to a fixed negative code.
 */
package cn.welsadex.course.control.api;

import static org.junit.Assert.assertEquals;

import cn.welsadex.course.TestSupport;

import com.android.volley.toolbox.HurlStack;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

/**
 * A request failing on a real local server reaches a callback that implements only onError
 * through DefaultErrorListener (which calls onFailure), with the code BaseApi.getErrorCode reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiErrorTest {
    /** path: "status body" */
    private static final Map<String, String> ANSWERS = new HashMap<String, String>();

    static {
        // Each answer splits at its first space into status and body. For example, "403
        // {"err":40}" sends status 403 with body {"err":40}.
        ANSWERS.put("/forbidden", "403 {\"err\":40}");
        ANSWERS.put("/unauthorized", "401 {\"err\":1}");
        ANSWERS.put("/broken", "500 {\"err\":7}");
        ANSWERS.put("/text", "200 not json");
        ANSWERS.put("/slow", "200 {}");
    }

    private HttpServer server;
    private RequestQueue queue;

    /** Implements onError only, like half the screens' callbacks. */
    static class ErrorOnly implements RequestCallback<Object> {
        Exception error;

        @Override
        public void onSuccess(Object result, Object tag) {
        }

        @Override
        public void onError(Exception e, Object tag) {
            error = e;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which codeOf reads back from getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /slow waits 1500 ms before answering, longer than the 300 ms timeout its request
            // uses.
            if (path.equals("/slow")) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException ignored) {
                }
            }
            // The split limit of 2 keeps a body with spaces, such as "not json", in one piece.
            String[] answer = ANSWERS.get(path).split(" ", 2);
            byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // HurlStack sends real HTTP over HttpURLConnection to the local server.
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication(), new HurlStack());
    }

    @After
    public void tearDown() {
        // The queue is stopped before the server, so no request is still dispatched when the port
        // closes.
        queue.stop();
        server.stop(0);
    }

    private int codeOf(String path, int timeoutMs) {
        ErrorOnly callback = new ErrorOnly();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        // Method 0 is Volley's GET. The null JSON body sends no request body.
        JsonObjectRequest request = new JsonObjectRequest(0, url, (JSONObject) null, new GetListener(callback, null),
                new DefaultErrorListener(callback, null));
        // Zero retries with backoff 1 gives one attempt limited by timeoutMs.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1f));
        queue.add(request);
        TestSupport.await(() -> callback.error != null);
        return BaseApi.getErrorCode(callback.error);
    }

    @Test
    public void errCodeIsReadFrom401And403Bodies() throws Exception {
        // For 403 and 401, the err value in the body becomes the code: 40 and 1.
        assertEquals(40, codeOf("/forbidden", 5000));
        assertEquals(1, codeOf("/unauthorized", 5000));
    }

    @Test
    public void otherFailuresGetFixedCodes() throws Exception {
        // The 500 body's err of 7 is not used; the status alone yields -999995. A 200 response
        // that is not JSON gives -999996, and the 300 ms timeout on /slow gives -999998.
        assertEquals(-999995, codeOf("/broken", 5000));
        assertEquals(-999996, codeOf("/text", 5000));
        assertEquals(-999998, codeOf("/slow", 300));
    }
}
