package cn.welsadex.course.control.api.url;

import cn.welsadex.course.control.api.config.ServerConfig;

/**
 * Roots of the course server's API, built from the current server on every call so that a server
 * chosen in the settings takes effect at once.
 */
public class ApiUrls {

    public static String apiBase() {
        return ServerConfig.getInstance().getCurrentServer();
    }

    public static String getBaseUrl() {
        return apiBase();
    }

    public static String courseBase() {
        return apiBase() + "/course";
    }

    public static String getCourseUrl() {
        return courseBase();
    }

    public static String userBase() {
        return apiBase() + "/user";
    }

    public static String categoryBase() {
        return apiBase() + "/category";
    }

    public static String courseListBase() {
        return apiBase() + "/provider";
    }

    public static String getDiscussionUrl() {
        return apiBase() + "/discussion";
    }

    public static String getCommentUrl() {
        return apiBase() + "/comment";
    }

    public static String feedbackUrl() {
        return apiBase() + "/feedback";
    }
}
