package cn.welsadex.course.control.api;

/**
 * Hands the String body of the answer to the callback unchanged, as GetListener does. A null
 * callback drops it.
 */
class PutListener extends GetListener {

    PutListener(RequestCallback callback, Object tag) {
        super(callback, tag);
    }
}
