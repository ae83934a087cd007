/*
 * Builds a paged request URL by appending begin and end query parameters to a base URL, where end
 * is begin plus pageSize. advance shifts the window forward, and the class is Serializable, so the
 * current position can be stored.
 */
package cn.branoren.learningcenter.domain.entity.base;

import android.net.Uri;

import java.io.Serializable;

public class PagedUrl implements Serializable {

    private String baseUrl = null;
    private int begin = 0;
    private int pageSize = 0;

    public PagedUrl(String baseUrl, int begin, int pageSize) {
        this.baseUrl = baseUrl;
        this.begin = begin;
        this.pageSize = pageSize;
    }

    public String buildUrl() {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        builder.appendQueryParameter("begin", String.valueOf(begin));
        // For example, begin 20 and pageSize 10 append begin=20&end=30.
        builder.appendQueryParameter("end", String.valueOf(begin + pageSize));

        return builder.toString();
    }

    public void advance(int amount) {
        // Only begin moves and pageSize stays fixed; for example, advance(getPageSize()) from
        // begin 20 with page size 10 moves begin to 30.
        begin += amount;
    }

    public int getPageSize() {
        return pageSize;
    }

}
