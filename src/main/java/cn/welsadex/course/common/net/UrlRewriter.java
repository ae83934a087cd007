/*
 * Maps one URL string to another through a single rewrite method.
 */
package cn.welsadex.course.common.net;

public interface UrlRewriter {
    String rewrite(String url);
}
