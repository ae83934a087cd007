package cn.welsadex.course.utils;

import android.net.Uri;

import java.util.Set;

/**
 * Builds on android.net.Uri.Builder, which encodes path segments and query values.
 */
public class UriBuilder {

    private final Uri.Builder builder;

    UriBuilder(Uri.Builder builder) {
        this.builder = builder;
    }

    /**
     * Appends each part of the path; slashes in it separate segments (ids may come as "/id").
     */
    public UriBuilder appendPath(String path) {
        for (String segment : path.split("/")) {
            if (segment.length() > 0) {
                builder.appendPath(segment);
            }
        }
        return this;
    }

    public UriBuilder appendQueryParameter(String key, String value) {
        builder.appendQueryParameter(key, value);
        return this;
    }

    public UriBuilder appendQuery(String key, String value) {
        return appendQueryParameter(key, value);
    }

    /**
     * Sets the parameter, replacing any values it already has.
     */
    public UriBuilder setQueryParameter(String key, String value) {
        Uri current = builder.build();
        Set<String> names = current.getQueryParameterNames();
        if (names.contains(key)) {
            builder.clearQuery();
            for (String name : names) {
                for (String old : current.getQueryParameters(name)) {
                    if (!name.equals(key)) {
                        builder.appendQueryParameter(name, old);
                    }
                }
            }
        }
        builder.appendQueryParameter(key, value);
        return this;
    }

    @Override
    public String toString() {
        return builder.build().toString();
    }
}
