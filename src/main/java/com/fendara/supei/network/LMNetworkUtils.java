/*
 * Builds the server base URL from a scheme flag, a host and an optional port. All three are
 * mutable statics, with starting values read from app resources when the class loads.
 */
package com.fendara.supei.network;

import com.fendara.supei.LMApplication;
import com.fendara.supei.R;

/**
 * 主要是修改baseURL，甚至是port macro
 */
public final class LMNetworkUtils {


    private static String HTTP = "http://";
    private static String HTTPs = "https://";

    private static String HOST = LMApplication.getInstance().getString(R.string.SITE_URL);
    private static String PORT = "";


    private static boolean USE_HTTP = LMApplication.getInstance().getResources().getBoolean(R.bool.SITE_USE_HTTP);


    /**
     * 是否使用HTTP访问方式
     */
    public static void setUseHttp(boolean useHttp) {
        USE_HTTP = useHttp;
    }

    public static void setPort(String port) {
        PORT = port;
    }

    public static void setHost(String host) {
        HOST = host;
    }

    public static String baseUrl() {
        if (PORT != null && PORT.length() > 0) {
            return baseUrl(HOST, PORT);
        } else {
            return baseUrl(HOST);
        }
    }

    public static String baseUrl(String host, String port) {
        return (USE_HTTP ? HTTP : HTTPs) + host + ":" + port;
    }

    public static String baseUrl(String host) {
        return (USE_HTTP ? HTTP : HTTPs) + host;
    }

    /**
     * Adds a slash between the base URL and the endpoint: api("x") gives baseUrl() + "/x".
     */
    public static String api(String endpoint) {
        return baseUrl() + "/" + endpoint;
    }
}
