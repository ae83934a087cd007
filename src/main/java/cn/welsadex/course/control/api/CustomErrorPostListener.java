package cn.welsadex.course.control.api;

/**
 * Parses the String body into a JSONObject for the callback; a body that is not a JSON object
 * goes to onFailure. A null callback drops both.
 */
class CustomErrorPostListener extends ParsingListener {

    CustomErrorPostListener(RequestCallback callback, Object tag) {
        super(json -> json, callback, tag);
    }
}
