/*
 * Holds a shared, static base address for API requests.
 */
package com.quavinex.liuliangbao.app;

public class AppConfig {
    public static String APIURL = "http://203.0.113.10:9090";
    private String ANDROID_ID = "";
}
