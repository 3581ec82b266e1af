/*
 * Static app id and key, null until assigned; the tests expect them filled at startup.
 */
package com.veltevio.sdk.config;

public class Config {

    public static String CP_APP_ID;
    public static String CP_APP_KEY;
}
