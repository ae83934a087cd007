/*
 * Turns each account action into a URL under the API root through url(), a parameter map through
 * form(), and a GET, POST or PUT. The private helpers pair a ParsingListener with a
 * DefaultErrorListener, so parsed results reach onSuccess and both JSON and network failures reach
 * onFailure. The parser passed in decides what the caller gets: an AccountSettings for sign-ins, a
 * UserInfoEntity for the profile, an Integer for red-envelope amounts, or the raw JSONObject. Code
 * requests and some profile updates go through the inherited postForm and putForm instead, with no
 * parser. The class keeps no request state, and getInstance shares one lazily created instance.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.domain.dao.RedEnvelopeParser;
import cn.welsadex.course.domain.entity.user.AccountSettings;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account requests: sign-in, registration, codes, password, profile and red envelopes.
 * Sign-in answers {"_id","token","newUser"?,"redEnvelope"?}, delivered as AccountSettings whose
 * avatarUrl is the user id, nickname the token, enabled "new user" and level the welcome red
 * envelope.
 */
public class RequestManager extends BaseApi {
    private static RequestManager instance;

    /**
     * synchronized so that two threads calling at once cannot each create their own instance.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Posts the credentials as a form, and parseSession builds the session from the answer. An
     * answer without _id or token ends in onFailure.
     */
    public void login(String account, String password, String deviceId, RequestCallback callback, Object tag) {
        post(url("login"), form("account", account, "password", password, "deviceId", deviceId),
                RequestManager::parseSession, callback, tag);
    }

    /**
     * The platform name becomes a path segment, giving <apiBase>/login/<platform>, and the
     * platform's own token is sent in the form field named token.
     */
    public void thirdPartyLogin(String platform, String uid, String platformToken, String deviceId,
            RequestCallback callback, Object tag) {
        post(url("login", platform), form("uid", uid, "token", platformToken, "deviceId", deviceId),
                RequestManager::parseSession, callback, tag);
    }

    public void registerByEmail(String password, String email, String deviceId, RequestCallback callback, Object tag) {
        // Registration answers in the same shape as sign-in, so it reuses parseSession.
        post(url("register", "email"), form("email", email, "password", password, "deviceId", deviceId),
                RequestManager::parseSession, callback, tag);
    }

    public void registerByPhone(String password, String phone, String code, String deviceId,
            RequestCallback callback, Object tag) {
        // Parsed like registerByEmail; the form also carries the verification code.
        post(url("register", "phone"),
                form("phone", phone, "password", password, "code", code, "deviceId", deviceId),
                RequestManager::parseSession, callback, tag);
    }

    /** Signs in with a phone not verified yet (login error 41) and its code. */
    public void verifyPhone(String phone, String code, RequestCallback callback, Object tag) {
        // Uses the login path with a "phone" segment, and the answer is parsed as a session.
        post(url("login", "phone"), form("phone", phone, "code", code), RequestManager::parseSession, callback, tag);
    }

    public void sendPhoneCode(String phone, RequestCallback callback, Object tag) {
        // Goes through postForm rather than post, so no parser is applied to the answer here.
        postForm(url("code", "phone"), form("phone", phone), callback, tag);
    }

    public void sendEmailCode(String email, RequestCallback callback, Object tag) {
        postForm(url("code", "email"), form("email", email), callback, tag);
    }

    /** Sends a code to the new phone of the signed-in user. */
    public void modifyPhone(String token, String phone, RequestCallback callback, Object tag) {
        // Same endpoint as sendPhoneCode, with the token added to the form.
        postForm(url("code", "phone"), form("phone", phone, "token", token), callback, tag);
    }

    public void sendResetPasswordCode(String phone, RequestCallback callback, Object tag) {
        // Posts to <apiBase>/password/code through postForm, so the answer is not parsed.
        postForm(url("password", "code"), form("phone", phone), callback, tag);
    }

    public void sendResetPasswordMail(String email, RequestCallback callback, Object tag) {
        // json -> json delivers the answer as a JSONObject; a body that is not a JSON object goes
        // to onFailure.
        post(url("password", "mail"), form("email", email), json -> json, callback, tag);
    }

    public void resetPasswordByPhone(String phone, String code, String password, RequestCallback callback, Object tag) {
        // Phone, code and new password go in one form, and the answer is handed back as a
        // JSONObject.
        post(url("password", "reset"), form("phone", phone, "code", code, "password", password),
                json -> json, callback, tag);
    }

    /** The profile; id and token are those of the request. */
    public void getUserInfo(final String userId, final String token, RequestCallback callback, Object tag) {
        get(url("user", userId), form("token", token), json -> parseUser(json, userId, token), callback, tag);
    }

    /** The profile again, for the caller to merge with what it has. */
    public void updateUserInfo(String userId, String token, RequestCallback callback, Object tag) {
        // Same request and parsing as getUserInfo, and nothing is merged here.
        getUserInfo(userId, token, callback, tag);
    }

    /** Checks the stored token: an expired one is answered with error 1. */
    public void requestUserInfo(String userId, String token, RequestCallback callback, Object tag) {
        get(url("user", userId), form("token", token), json -> json, callback, tag);
    }

    /** Sets the profile of a user new from a third-party sign-in. */
    public void registerUser(String userId, String token, String avatarUrl, String sign, String job,
            String name, int gender, RequestCallback callback, Object tag) {
        // gender is sent as its decimal string. Null strings are dropped by form(), so only the
        // fields given are sent.
        putForm(url("user", userId), form("token", token, "avatarUrl", avatarUrl, "sign", sign, "job", job,
                "username", name, "gender", String.valueOf(gender)), callback, tag);
    }

    public void updateNickName(String userId, String token, String name, RequestCallback callback, Object tag) {
        // putForm, unlike put below, wraps the answer in no ParsingListener.
        putForm(url("user", userId), form("token", token, "username", name), callback, tag);
    }

    public void updateJob(String userId, String token, String job, RequestCallback callback, Object tag) {
        // Only token and job are sent, and a null job leaves just the token.
        putForm(url("user", userId), form("token", token, "job", job), callback, tag);
    }

    public void updateGender(String userId, String token, int gender, RequestCallback callback, Object tag) {
        // Uses put rather than putForm, so the answer arrives as a JSONObject, or as onFailure if
        // it is not one.
        put(url("user", userId), form("token", token, "gender", String.valueOf(gender)), callback, tag);
    }

    public void bindEmail(String userId, String token, String email, RequestCallback callback, Object tag) {
        // The path gains an "email" segment after the user id: <apiBase>/user/<userId>/email.
        put(url("user", userId, "email"), form("token", token, "email", email), callback, tag);
    }

    public void bindPhone(String userId, String token, String phone, String code, RequestCallback callback, Object tag) {
        // The phone and its code go together to <apiBase>/user/<userId>/phone.
        put(url("user", userId, "phone"), form("token", token, "phone", phone, "code", code), callback, tag);
    }

    public void changePassword(String userId, String oldPassword, String newPassword, RequestCallback callback, Object tag) {
        // No token is sent, only the user id in the path and the old and new passwords.
        put(url("user", userId, "password"), form("oldPassword", oldPassword, "newPassword", newPassword),
                callback, tag);
    }

    /** The red-envelope balance in hundredths. */
    public void getRedEnvelopeBalance(String userId, String token, RequestCallback callback, Object tag) {
        get(url("user", userId, "red_envelope"), form("token", token), json -> json.getInt("balance"), callback, tag);
    }

    /**
     * start and end are sent as decimal strings next to the token, and RedEnvelopeParser builds
     * the result.
     */
    public void getRedEnvelopeRecords(String userId, String token, RequestCallback callback, int start, int end,
            Object tag) {
        get(url("user", userId, "red_envelope", "records"),
                form("token", token, "start", String.valueOf(start), "end", String.valueOf(end)),
                RedEnvelopeParser::parseRedEnvelopes, callback, tag);
    }

    /** Redeems a code; the amount gained, in hundredths, is delivered. */
    public void exchangeRedEnvelope(String userId, String token, String code, RequestCallback callback, Object tag) {
        // getInt throws when "amount" is missing, which ParsingListener reports through onFailure;
        // otherwise the amount arrives boxed as an Integer.
        post(url("user", userId, "red_envelope"), form("token", token, "code", code),
                json -> json.getInt("amount"), callback, tag);
    }

    /**
     * getString throws when _id or token is missing, so a session is built only from an answer
     * carrying both.
     */
    static AccountSettings parseSession(JSONObject json) throws JSONException {
        AccountSettings session = new AccountSettings();
        session.setAvatarUrl(json.getString("_id"));
        session.setNickname(json.getString("token"));
        // optBoolean and optInt fall back when the fields are absent. For example,
        // {"_id":"a","token":"t"} gives enabled false and level 0.
        session.setEnabled(json.optBoolean("newUser", false));
        session.setLevel(json.optInt("redEnvelope", 0));
        return session;
    }

    /**
     * Every profile field is optional: a missing string becomes null, a missing gender -1 and a
     * missing flag false.
     */
    static UserInfoEntity parseUser(JSONObject json, String userId, String token) throws JSONException {
        UserInfoEntity user = new UserInfoEntity();
        user.setId(userId);
        user.setToken(token);
        user.setName(json.optString("username", null));
        user.setAvatarUrl(json.optString("avatarUrl", null));
        user.setGender(json.optInt("gender", -1));
        user.setJob(json.optString("job", null));
        user.setSign(json.optString("sign", null));
        user.setRegion(json.optString("region", null));
        user.setEmail(json.optString("email", null));
        user.setEmailVerified(json.optBoolean("emailVerified", false));
        user.setPhone(json.optString("phone", null));
        // phoneVerified is stored through setVerified, and emailVerified through setEmailVerified.
        user.setVerified(json.optBoolean("phoneVerified", false));
        // The catch turns an IllegalArgumentException from setPlatform into a JSONException, so
        // ParsingListener reports it through onFailure rather than letting it escape.
        try {
            user.setPlatform(json.optString("platform", null));
        } catch (IllegalArgumentException e) {
            throw new JSONException("platform " + json.optString("platform"));
        }
        return user;
    }

    /** <apiBase>/<segment>/..., each segment encoded. */
    private static String url(String... segments) {
        // The root is read on each call, so a server chosen in the settings applies to the next
        // request.
        UriBuilder builder = Uri.parse(ApiUrls.apiBase()).buildUpon();
        for (String segment : segments) {
            builder.appendPath(segment);
        }
        return builder.toString();
    }

    /** Key/value pairs; pairs whose value is null are left out. */
    private static Map<String, String> form(String... pairs) {
        Map<String, String> params = new HashMap<String, String>();
        // The arguments must come as key, value, key, value. An odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            // For example, form("phone", "p", "token", null) gives {phone=p}. A repeated key keeps
            // its last non-null value, since HashMap.put replaces.
            if (pairs[i + 1] != null) {
                params.put(pairs[i], pairs[i + 1]);
            }
        }
        return params;
    }

    private static void get(String url, Map<String, String> params, ParsingListener.Parser parser,
            RequestCallback callback, Object tag) {
        // The params are handed to buildUrl instead of to VolleyHelper, and null is passed where
        // post passes the map.
        VolleyHelper.get(buildUrl(url, params), null, new ParsingListener(parser, callback, tag),
                new DefaultErrorListener(callback, tag), tag);
    }

    private static void post(String url, Map<String, String> params, ParsingListener.Parser parser,
            RequestCallback callback, Object tag) {
        // The form map goes to VolleyHelper.post as is. The parser runs later in ParsingListener,
        // which accepts either a JSONObject or a String body.
        VolleyHelper.post(url, params, new ParsingListener(parser, callback, tag),
                new DefaultErrorListener(callback, tag), tag);
    }

    /** PUT whose answer is delivered as a JSONObject. */
    private static void put(String url, Map<String, String> params, RequestCallback callback, Object tag) {
        // Unlike putForm, the answer goes through a ParsingListener, so a body that is not a JSON
        // object ends in onFailure.
        VolleyHelper.put(url, params, new ParsingListener(json -> json, callback, tag),
                new DefaultErrorListener(callback, tag), tag);
    }
}
