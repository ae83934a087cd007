/*
 * Shared base for the API classes. It holds the server base URL and common constants, builds URLs
 * with query or range parameters, and sends GET, POST, PUT and DELETE requests through
 * VolleyHelper. Each request is paired with a success listener and an error listener, and both
 * report to a RequestCallback along with the caller's tag. getErrorCode and getStatusCode turn a
 * failed request into a number. signParams signs the sorted parameters followed by a secret.
 * keyValue and secretValue are per-instance credentials set through the setters.
 */
package cn.welsadex.course.control.api;

import android.util.Log;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;
import cn.welsadex.pay.order.StringKeyComparator;
import cn.welsadex.pay.sign.PaySigner;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Api construction
 */
public class BaseApi {
    /**
     * Evaluated once, when BaseApi is first initialised.
     */
    public static String baseUrl = AppConfig.getInstance().getServerUrl();
    public static String channelParam = "channel";
    /**
     * Takes the value channelParam holds at class initialisation; reassigning channelParam later
     * does not change CHANNEL_KEY.
     */
    public static final String CHANNEL_KEY = channelParam;

    public static String presetPathOne = "/53e19aea81cc22417c36c1f0";
    public static String presetPathTwo = "/5461d663f4566012910a7d90";
    /** The root category whose subcategories the category screen lists. */
    public static final String ROOT_CATEGORY_PATH = presetPathTwo;

	
    private static String charsetName = "UTF-8";
    public final static Integer VALUE_ZERO = 0;
    public final static Integer VALUE_ONE = 1;
    public final static Integer VALUE_TWO = 2;


    protected String keyValue = "";
    protected String secretValue = "";

    public BaseApi() {}

    public BaseApi(String key, String secret) {
        setKeyValue(key);
        setSecretValue(secret);
    }

    /**
     * 根据 index 和 size 计算开始的位置
     * 
     * @param idx
     * @param size
     * @return
     */
    protected static int computeStart(int idx, int size) {
        // Page index times page size: idx 2 with size 10 starts at 20.
        return idx * size;
    }

    /**
     * 根据 index 和 size 计算末位置
     * 
     * @param idx
     * @param size
     * @return
     */
    protected static int computeEnd(int idx, int size) {
        // This is the start of the following page: idx 2 with size 10 gives 30, which is also
        // computeStart(3, 10).
        return (idx + 1) * size;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setSecretValue(String secretValue) {
        this.secretValue = secretValue;
    }

    /** The user id is the key value. */
    public void setUserId(String userId) {
        setKeyValue(userId);
    }

    /** The token (AccountManager.getUserName) is the secret value. */
    public void setUserName(String token) {
        setSecretValue(token);
    }

    /**
     * Same effect as setUserName: both store the token as the secret value.
     */
    public void setToken(String token) {
        setSecretValue(token);
    }

    /**
     * 获取网络请求返回的错误码
     * @param error
     * @return
     */
    public static int getErrorCode(Exception error) {
        // A null error, or one that is not a VolleyError, gives -999999.
        if (error == null || !(error instanceof VolleyError))
            return -999999;

        int errorCode;
        VolleyError volleyError = (VolleyError) error;
        // The four Volley subtypes are checked first, so only other VolleyErrors, such as an
        // AuthFailureError or a plain VolleyError, reach the response-body branch. A
        // NoConnectionError is a NetworkError in Volley and so gets the network code. Each type
        // has its own fixed negative code that callers can compare against.
        if (error instanceof TimeoutError) {
            errorCode = -999998;
        } else if (error instanceof NetworkError) {
            errorCode = -999997;
        } else if (error instanceof ServerError) {
            errorCode = -999995;
        } else if (error instanceof ParseError) {
            errorCode = -999996;
        } else if ((volleyError.networkResponse != null) && (volleyError.networkResponse.data != null)) {
            // The bytes in volleyError.networkResponse.data are decoded as UTF-8 and parsed as JSON, and its "err"
            // int becomes the code. Any decoding or parsing failure gives -999999.
            try {
                // 从响应体中读取服务端返回的错误码
                String responseBody = new String(volleyError.networkResponse.data, charsetName);
                Log.d("Api", " error responce" +responseBody );
                JSONObject json = new JSONObject(responseBody);
                // A body of {"err": 403} yields 403. A body with no int "err" field throws and
                // falls through to -999999.
                errorCode = json.getInt("err");
            } catch (Exception e1) {
                e1.printStackTrace();
                errorCode = -999999;
            }
        } else {
            errorCode = -999999;
        }
        return errorCode;
    }
    
    public static int getStatusCode(Exception error) {
        // Returns -1 when the error is not a VolleyError or its networkResponse is null.
        if (error == null  || !(error instanceof VolleyError) || ((VolleyError) error).networkResponse == null) {
            return -1;
        }
        VolleyError volleyError = (VolleyError) error;
        // The HTTP status of the server's response, for example 404.
        return volleyError.networkResponse.statusCode;
    }

    /** 创建 Url */
    protected static String buildUrl(String baseUrl, Map<String, String> params) {
        // Every entry of params is passed to setQueryParameter, in the map's own iteration order.
        // A null map gives back the base URL as rebuilt by the builder.
        UriBuilder builder = Uri.parse(baseUrl).buildUpon();
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                builder.setQueryParameter(key, params.get(key));
            }
        }
        return builder.toString();
    }
    
    /**按照范围的请求*/
    protected static void putRangeParams(UriBuilder builder, int idx, int size) {
    	if(builder!=null) {
    		// idx 0 with size 20 appends start=0 and end=20. A null builder is ignored.
    		builder.appendQueryParameter("start", String.valueOf(computeStart(idx, size)));
    		builder.appendQueryParameter("end", String.valueOf(computeEnd(idx, size)));
    	}
    }

    /**
     * 不带参数的 DELETE 请求, 结果交给 JsonResponseHandler
     * @param url
     * @param cb
     * @param tag
     */
    protected final static void deleteWithCallback(String url, final RequestCallback cb, final Object tag) {
        Response.Listener listener = new JsonResponseHandler(cb,
                tag);
        Response.ErrorListener errorListener = new ErrorCallback2(cb, tag);
        // Success goes to JsonResponseHandler and failure to ErrorCallback2, both with the same
        // callback and tag. The tag is also passed to VolleyHelper along with the request.
        VolleyHelper.delete(url, listener, errorListener , tag);
    }
    
    /**
     * 无参请求
     * @param url
     * @param cb
     * @param tag
     */
    protected final static void getNoParams(String url, final RequestCallback cb, final Object tag) {
        JSONObject params = null;
        Response.Listener listener = new GetListener(cb, tag);
        Response.ErrorListener errorListener = new DefaultErrorListener(cb, tag);
        // Sends a GET with a null body, handled by GetListener and DefaultErrorListener.
        VolleyHelper.get(url, params, listener, errorListener, tag);
    }

    /** GET 带参数的请求, 结果交给 GetListener */
    protected final static void getWithParams(String url, Map<String, String> params,
            final RequestCallback cb, final Object tag) {
        Response.Listener listener = new GetListener(cb, tag);
        Response.ErrorListener errorListener = new DefaultErrorListener(cb, tag);
        // params are carried only in the query string; the request body is null.
        VolleyHelper.get(buildUrl(url, params), null, listener, errorListener, tag);
    }

    /** POST 的回调 */
    protected final static void postFormWithListener(String url, Map<String, String> params,
            final RequestCallback cb, final Object tag) {
        // Differs from postForm only in the success listener, which is PostFormListener instead of
        // PostListener.
        Response.Listener listener = new PostFormListener(cb, tag);
        Response.ErrorListener errorListener = new DefaultErrorListener(cb, tag);
        VolleyHelper.post(url, params, listener, errorListener, tag);
    }
    
    /** POST 的回调 */
    protected final static void postForm(String url, Map<String, String> params,
            final RequestCallback cb, final Object tag) {
        Response.Listener listener = new PostListener(cb, tag);
        Response.ErrorListener errorListener = new DefaultErrorListener(cb, tag);
        VolleyHelper.post(url, params, listener, errorListener, tag);
    }
    
    /** POST 的回调 */
    protected final static void postFormWithErrorListener(String url, Map<String, String> params,
    		final RequestCallback cb, Response.ErrorListener errorListener, final Object tag) {
    	// Success goes to CustomErrorPostListener, while failures go to whatever listener the
    	// caller supplies.
    	Response.Listener listener = new CustomErrorPostListener(cb, tag);
        VolleyHelper.post(url, params, listener, errorListener, tag);
    }

    /** Put 的回调 */
    protected final static void putForm(String url, Map<String, String> params,
            final RequestCallback cb, final Object tag) {
    	// Uses DefaultErrorListener as the error path.
    	putFormWithErrorListener(url, params, cb, new DefaultErrorListener(cb, tag),tag);
    }
    
    /** Put 的回调 */
    protected final static void putFormWithErrorListener(String url, Map<String, String> params,
    		final RequestCallback cb, Response.ErrorListener errorListener, final Object tag) {
        Response.Listener listener = new PutListener(cb, tag);
        VolleyHelper.put(url, params, listener, errorListener, tag);
    }

    /**
     * Key和secret参数签名
     * @param params
     * @return
     */
    protected String signParams(Map<String, String> params, String secret) {
        // params must hold at least one entry. sortParams returns null for null or empty input,
        // and the iterator call below would then throw a NullPointerException.
        Map<String, String> signP = sortParams(params);
        StringBuilder sb = new StringBuilder();
        Iterator<Entry<String, String>> it = signP.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, String> entry = it.next();
            // Every pair is written as key=value followed by &. If the sorted pairs are a=1 and
            // b=2 and the secret is s, the signed string is a=1&b=2&s.
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        String signStr = PaySigner.sign(sb.append(secret).toString());
        return signStr;
    }

    /** 参数字典序 */
    protected Map<String, String> sortParams(Map<String, String> params) {
        Map<String, String> signParams = null;
        if (params != null && !params.isEmpty()) {
            // A TreeMap ordered by StringKeyComparator fixes the order in which signParams writes
            // the pairs. The entries are copied into it, so the caller's map is left unchanged.
            signParams = new TreeMap<String, String>(new StringKeyComparator());
            signParams.putAll(params);
        }
        return signParams;
    }

}
