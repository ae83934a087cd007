package cn.welsadex.course.utils;

/**
 * A URL to build on; a thin wrapper over android.net.Uri.
 */
public class Uri {

    private final android.net.Uri uri;

    private Uri(android.net.Uri uri) {
        this.uri = uri;
    }

    public static Uri parse(String url) {
        return new Uri(android.net.Uri.parse(url));
    }

    public UriBuilder buildUpon() {
        return new UriBuilder(uri.buildUpon());
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
