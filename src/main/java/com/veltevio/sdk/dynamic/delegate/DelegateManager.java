/*
 * Starts an extra Application named by the manifest meta-data key gp_app_delegate. It builds that
 * Application by reflection, attaches it to the host application's base context, runs its onCreate
 * and keeps it for getDelegate.
 */
package com.veltevio.sdk.dynamic.delegate;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.veltevio.sdk.util.ApplicationUtils;
import com.veltevio.sdk.util.LogTool;
import com.veltevio.sdk.util.ManifestUtils;

import java.lang.reflect.Method;

public class DelegateManager {

    private static Application sDelegate;

    // 启动gp_app_delegate指定的渠道Application
    public static void init() {
        Bundle metaData = ManifestUtils.getManifestMetaData();
        String name = metaData == null ? null : metaData.getString("gp_app_delegate");
        if (name == null) {
            return;
        }
        try {
            Application delegate = (Application) Class.forName(name).newInstance();
            // attach is not public, so it is called reflectively; without it the delegate would
            // have no base context when onCreate runs.
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(delegate, ApplicationUtils.getApplication().getBaseContext());
            delegate.onCreate();
            sDelegate = delegate;
        } catch (Exception e) {
            // Any failure, such as an unknown class name, is only logged, and sDelegate stays
            // null.
            LogTool.e("DelegateManager", "init " + name + " failed: " + e);
        }
    }

    public static Application getDelegate() {
        return sDelegate;
    }
}
