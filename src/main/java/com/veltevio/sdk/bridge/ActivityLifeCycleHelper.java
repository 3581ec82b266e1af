/*
 * Keeps the most recently resumed activity in a static field, so that code without an Activity
 * reference, such as IBridgeApi.getActivity, can reach the foreground one. startSupervision
 * registers on the Application from ApplicationUtils, so that Application must be set first.
 */
package com.veltevio.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.veltevio.sdk.util.ApplicationUtils;

public class ActivityLifeCycleHelper implements Application.ActivityLifecycleCallbacks {

    private static Activity sActivity;

    public static void startSupervision() {
        ApplicationUtils.getApplication().registerActivityLifecycleCallbacks(new ActivityLifeCycleHelper());
    }

    public static Activity getActivity() {
        return sActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        sActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the field only when the destroyed activity is still the stored one, so a newer
        // resumed activity is kept and a destroyed one is never held.
        if (sActivity == activity) {
            sActivity = null;
        }
    }
}
