// Stand-in for the channel's sign-in and billing SDK (see README).
package com.wancms.sdk;

import android.content.Context;
import android.util.Log;

import com.wancms.sdk.domain.*;

import org.json.JSONObject;

public class WancmsSDKManager {

    private static final String TAG = "WancmsSDK";
    private static final WancmsSDKManager sInstance = new WancmsSDKManager();
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;

    public static WancmsSDKManager init(Context context, OnInitListener listener) {
        listener.initSuccess();
        return sInstance;
    }

    public static WancmsSDKManager getInstance() {
        return sInstance;
    }

    public WancmsSDKManager setLoginListener(OnLoginListener listener) {
        loginListener = listener;
        return this;
    }

    public WancmsSDKManager setLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
        return this;
    }

    public void login(Context context) {
        String account = System.getProperty("wancms.account");
        if (account != null) {
            loginListener.loginSuccess(new LoginCallback(account));
        }
    }

    public void pay(Context context, OrderInfo orderInfo, OnPayListener listener) {
        Log.d(TAG, "pay " + orderInfo + " on " + context);
        listener.onPayFail(new PayCallback());
    }

    public void reportRole(String roleId, String roleName, String level, String serverId, String serverName, JSONObject extra) {
        Log.d(TAG, "reportRole " + roleId + "," + roleName + "," + level + "," + serverId + "," + serverName + "," + extra);
    }

    public void onRestart(Context context) {
        Log.d(TAG, "onRestart " + context);
    }

    public void exit(ExItLinener listener) {
        listener.onSucces();
    }

    public void logout() {
        logoutListener.logout();
    }

    public void switchUser(String account) {
        logoutListener.switchUser(new LoginCallback(account));
    }
}
