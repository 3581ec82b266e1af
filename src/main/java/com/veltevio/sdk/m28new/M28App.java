/*
 * Application subclass that adds nothing to the platform's onCreate.
 */
package com.veltevio.sdk.m28new;

import android.app.Application;

public class M28App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
