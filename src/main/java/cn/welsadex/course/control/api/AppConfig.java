package cn.welsadex.course.control.api;

import cn.welsadex.course.control.api.config.ServerConfig;

/**
 * Application settings read by BaseApi: the course server root chosen in ServerConfig.
 */
class AppConfig {
    private static final AppConfig instance = new AppConfig();

    static AppConfig getInstance() {
        return instance;
    }

    String getServerUrl() {
        return ServerConfig.getInstance().getCurrentServer();
    }
}
