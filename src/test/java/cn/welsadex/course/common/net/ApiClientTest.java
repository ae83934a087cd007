/*
 * Sends requests through VolleyHelper to a local HTTP server that starts fresh for each test and
 * checks both sides of the exchange. The server records what it received and the User-Agent, and
 * each listener stores what reached it. The server's handler picks its answer from the path:
 * /denied gets a 403 with an error body, /json gets a JSON object, and any other path gets "done".
 * Each test sends one request and then waits, running the main looper, until either listener has
 * stored a result, and only then compares.
 */
package cn.welsadex.course.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.welsadex.course.TestSupport;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Requests sent through VolleyHelper go through the app's queue (MainApplication's, on OkHttpStack)
 * to a loopback HTTP server, and the answers come back to the listeners on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    private String base;
    /**
     * These are volatile because the server's handler writes them on its own thread while the test
     * reads them.
     */
    private volatile String userAgent;
    private volatile String received;
    /**
     * JUnit makes a new instance for each test, so the answer and error fields start as null every
     * time.
     */
    private Object answer;
    private VolleyError error;

    private final Response.Listener listener = new Response.Listener() {
        @Override
        public void onResponse(Object response) {
            answer = response;
        }
    };
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError e) {
            error = e;
        }
    };

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 keeps the system's default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
                // The record is "METHOD path body". A request with no body still ends in a space,
                // as in "DELETE /denied ".
                received = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                        + " " + read(exchange.getRequestBody());
                String path = exchange.getRequestURI().getPath();
                int status = path.equals("/denied") ? 403 : 200;
                String body = path.equals("/denied") ? "{\"err\":12}"
                        : path.equals("/json") ? "{\"ok\":1}" : "done";
                byte[] bytes = body.getBytes("UTF-8");
                // The exact byte count is sent as the body length before the body is written.
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private void awaitDelivery() {
        // Volley hands results to the main looper, so the looper must be run for the listeners to
        // be called; await gives up after 10 s.
        TestSupport.await(() -> answer != null || error != null);
    }

    @Test
    public void formPostReachesServerThroughOkHttpAndAnswers() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // The value "a b" checks the form encoding: the space arrives as "+", and the body ends in
        // "&".
        params.put("name", "a b");
        VolleyHelper.post(base + "/form", params, listener, errorListener, "t");
        awaitDelivery();

        assertEquals("done", answer);
        assertEquals("POST /form name=a+b&", received);
        // An okhttp/ User-Agent shows that the request went out through the OkHttp stack.
        assertTrue(userAgent, userAgent.startsWith("okhttp/"));
    }

    @Test
    public void getDeliversJsonObject() throws Exception {
        VolleyHelper.get(base + "/json", null, listener, errorListener, "t");
        awaitDelivery();

        // The answer arrives already parsed as a JSONObject, not as text.
        assertEquals(1, ((JSONObject) answer).getInt("ok"));
    }

    /** An upload is a multipart PUT sent by MultipartHttpStack: file parts, then text parts. */
    @Test
    public void uploadSendsMultipartPut() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        FileOutputStream out = new FileOutputStream(file);
        out.write("PNGDATA".getBytes("UTF-8"));
        out.close();
        Map<String, File> files = new HashMap<String, File>();
        files.put("avatar", file);
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("token", "t1");
        VolleyHelper.upload(base + "/upload", files, fields, listener, errorListener, "t");
        awaitDelivery();

        assertEquals("done", answer);
        assertTrue(received, received.startsWith("PUT /upload "));
        // The file's bytes must come before the token's text part in the multipart body.
        assertTrue(received, received.indexOf("PNGDATA") < received.indexOf("name=\"token\""));
        assertTrue(received, received.contains("t1"));
    }

    /** An error answer reaches the error listener with its status and body, as every error type. */
    @Test
    public void errorAnswerCarriesStatusAndBody() throws Exception {
        VolleyHelper.delete(base + "/denied", listener, errorListener, "t");
        awaitDelivery();

        // The error's networkResponse keeps the 403 status and the raw body that the server sent.
        assertEquals(403, error.networkResponse.statusCode);
        assertEquals("{\"err\":12}", new String(error.networkResponse.data, "UTF-8"));
        assertTrue(error instanceof com.android.volley.VolleyError);
        assertEquals("DELETE /denied ", received);
    }
}
