package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Round trips through the stand-in server's own rules: login errors, tokens, codes. */
public class StandInServerTest {
    private String base;

    @Before
    public void setUp() throws Exception {
        base = "http://127.0.0.1:" + StandInServer.start(0);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Answers "status body". */
    private String call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return c.getResponseCode() + " " + b.toString("UTF-8");
    }

    private static Map<String, Object> body(String answer) {
        return StandInServer.m(Json.parse(answer.substring(4)));
    }

    @Test
    public void loginErrorsAndTokenChecks() throws Exception {
        String pwd = "e10adc3949ba59abbe56e057f20f883e";
        assertEquals("403 {\"err\":36}", call("POST", "/login", "account=13999999999&password=" + pwd));
        assertEquals("403 {\"err\":12}", call("POST", "/login", "account=13800000001&password=x"));
        assertEquals("403 {\"err\":41}", call("POST", "/login", "account=13800000003&password=" + pwd));
        Map<String, Object> session = body(call("POST", "/login", "account=13800000001&password=" + pwd));
        String user = "/user/" + session.get("_id");
        String token = (String) session.get("token");

        assertTrue(call("GET", user + "?token=" + token, null).startsWith("200 "));
        assertEquals("403 {\"err\":1}", call("GET", user + "?token=wrong", null));
        assertEquals("403 {\"err\":1}", call("GET", "/user/5480a1b2c3d4e5f600000002?token=" + token, null));
        StandInServer.expireToken(token);
        assertEquals("403 {\"err\":1}", call("GET", user + "?token=" + token, null));
    }

    @Test
    public void phoneRegistrationNeedsItsCodeAndPaidCourseStaysUnpaid() throws Exception {
        assertEquals("403 {\"err\":10}", call("POST", "/code/phone", "phone=13800000001"));
        assertTrue(call("POST", "/code/phone", "phone=13700000000").startsWith("200 "));
        assertEquals("403 {\"err\":26}", call("POST", "/code/phone", "phone=13700000000"));
        assertEquals("403 {\"err\":27}", call("POST", "/register/phone", "phone=13700000000&password=p&code=000000x"));
        String code = StandInServer.codeFor("13700000000");
        Map<String, Object> s = body(call("POST", "/register/phone", "phone=13700000000&password=p&code=" + code));
        assertEquals(Boolean.TRUE, s.get("newUser"));
        assertEquals("403 {\"err\":10}", call("POST", "/register/phone", "phone=13700000000&password=p&code=" + code));

        String user = "/user/" + s.get("_id");
        String token = "token=" + s.get("token");
        assertEquals("200 {\"stat\":0}", call("POST", user + "/course", token + "&courseId=5470c0a1e4b0f1a2b3c4d502"));
        assertEquals("200 {\"stat\":1}", call("POST", user + "/course", token + "&courseId=5470c0a1e4b0f1a2b3c4d503"));
        String mine = call("GET", user + "/course?start=0&end=20&" + token, null);
        assertTrue(mine.contains("5470c0a1e4b0f1a2b3c4d503") && !mine.contains("5470c0a1e4b0f1a2b3c4d502"));
        assertEquals("200 {\"amount\":1000}", call("POST", user + "/red_envelope", token + "&code=HB2015A"));
        assertEquals("403 {\"err\":43}", call("POST", user + "/red_envelope", token + "&code=HB2015A"));
    }
}
