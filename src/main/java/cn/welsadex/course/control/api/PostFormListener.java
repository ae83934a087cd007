package cn.welsadex.course.control.api;

/**
 * Hands the String body of the answer to the callback unchanged, as GetListener does. A null
 * callback drops it.
 */
class PostFormListener extends GetListener {

    PostFormListener(RequestCallback callback, Object tag) {
        super(callback, tag);
    }
}
