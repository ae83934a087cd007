/*
 * Unchecked exception whose message always starts with "ClassNotInitException: " followed by the
 * detail text.
 */
package cn.welsadex.course.common;

public class ClassNotInitException extends RuntimeException{

    public ClassNotInitException(String detailMessage) {
        super("ClassNotInitException: " + detailMessage);
    }
}
