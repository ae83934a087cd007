package cn.welsadex.course.control.api.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welsadex.course.MainApplication;

/**
 * The course server the app talks to. The chosen root is kept in preferences; until one is
 * chosen the first of SERVERS is used (the stand-in server on this machine).
 */
public class ServerConfig {
    public static String[] SERVERS = {"http://127.0.0.1:8080", "http://localhost:8080"};

    private static final String PREFS_NAME = "server_config";
    private static final String KEY_SERVER = "server";

    private static ServerConfig instance;

    private String currentServer;

    public static synchronized ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    public String getPrimaryUrl() {
        return SERVERS[0];
    }

    public String getSecondaryUrl() {
        return SERVERS[1];
    }

    /**
     * Read from preferences on first use; without an application context the default is used.
     */
    public synchronized String getCurrentServer() {
        if (currentServer == null) {
            Context context = MainApplication.getAppContext();
            if (context == null) {
                return getPrimaryUrl();
            }
            currentServer = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_SERVER, getPrimaryUrl());
        }
        return currentServer;
    }

    public synchronized void setServer(Context context, String server) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_SERVER, server);
        editor.commit();
        currentServer = server;
    }
}
