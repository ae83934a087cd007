package cn.welsadex.course.control.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Turns an answer (a JSONObject from a GET, or the String body of another method) into the
 * callback's result with a parser. A body that is not JSON, or lacks what the parser needs, goes
 * to onFailure. A null callback drops both.
 */
class ParsingListener implements Response.Listener {

    interface Parser {
        Object parse(JSONObject json) throws JSONException;
    }

    final Parser parser;
    final RequestCallback callback;
    final Object tag;

    ParsingListener(Parser parser, RequestCallback callback, Object tag) {
        this.parser = parser;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        if (this.callback == null) {
            return;
        }
        Object result;
        try {
            JSONObject json = response instanceof JSONObject ? (JSONObject) response
                    : new JSONObject((String) response);
            result = this.parser.parse(json);
        } catch (JSONException e) {
            e.printStackTrace();
            this.callback.onFailure(e, this.tag);
            return;
        }
        this.callback.onSuccess(result, this.tag);
    }
}
