/*
 * Application base that prepares the SDK while the base context is attached. In every process it
 * registers itself as the shared application and starts activity supervision. In the main process,
 * and only once, it loads the native library, initialises it and copies the CP app id and key from
 * manifest meta-data into Config. It then calls Reflection.unseal and DelegateManager.init, except
 * when the main process finds no meta-data and returns early.
 */
package com.veltevio.sdk.main;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.veltevio.sdk.bridge.ActivityLifeCycleHelper;
import com.veltevio.sdk.config.Config;
import com.veltevio.sdk.dynamic.delegate.DelegateManager;
import com.veltevio.sdk.target30.Reflection;
import com.veltevio.sdk.util.ApplicationUtils;
import com.veltevio.sdk.util.LogTool;
import com.veltevio.sdk.util.ManifestUtils;
import com.veltevio.sdk.util.NativeUtil;
import com.qk.game.GameApplication;

import java.util.Iterator;
import java.util.List;

public class ThirdSdkApplication extends GameApplication {

    private static boolean sHasBypass = false;
    /**
     * Static guard, so the main-process setup runs at most once per process even if
     * attachBaseContext is called again.
     */
    private static boolean isInit = false;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        ApplicationUtils.setApplication(this);
        ActivityLifeCycleHelper.startSupervision();
        if (isUIProcess(context) && !isInit) {
            Log.d("ThirdSdkApplication", "ThirdSdkApplication attachBaseContext isUIProcess():true");
            isInit = true;
            System.loadLibrary("apk-protect");
            NativeUtil.javaInit(context);
            Bundle metaData = ManifestUtils.getManifestMetaData();
            if (metaData != null) {
                // The app id is stored as an integer in meta-data and turned into text, so a
                // missing key becomes "0".
                Config.CP_APP_ID = String.valueOf(metaData.getInt("gp_cp_appid"));
                Config.CP_APP_KEY = metaData.getString("gp_cp_appkey");
            } else {
                LogTool.e("IBridgeApi", "GP metaData is *NULL*!");
                // Returning here also skips Reflection.unseal and DelegateManager.init for this
                // process.
                return;
            }
        }
        Reflection.unseal(this.getApplicationContext());
        DelegateManager.init();
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    /**
     * Finds the running process whose pid matches this one and compares its name with the package
     * name; when no pid matches, the name stays "" and the result is false.
     */
    public boolean isUIProcess(Context context) {
        String processName = "";
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            if (info.pid == myPid) {
                processName = info.processName;
                break;
            }
        }
        Log.d("lkx_debug", "ThirdSdkApplication isUIProcess runningAppProcessName:" + processName + ",packageName:" + context.getPackageName());
        return TextUtils.equals(processName, context.getPackageName());
    }
}
