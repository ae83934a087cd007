package cn.welsadex.course.control.api;

/**
 * Result of an API request. The handlers report failures through onFailure or onError, and the
 * callers implement one of the two; each forwards to the other, so an implementer of either
 * receives every failure. An implementer must override at least one of them.
 */
public interface RequestCallback<T> {
    void onSuccess(T result, Object tag);

    default void onFailure(Exception error, Object tag) {
        onError(error, tag);
    }

    default void onError(Exception error, Object tag) {
        onFailure(error, tag);
    }
}
