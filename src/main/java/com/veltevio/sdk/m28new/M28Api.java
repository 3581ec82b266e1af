/*
 * Adapts the Wancms game SDK to the IBridgeApi bridge as a lazily created singleton. initSdk
 * registers Wancms init, login and logout listeners. Each Wancms login success then goes through
 * checkLoginSign, which hands the account and signature to loginSimulation and reports to the
 * observer last given to login. login either replays a callback saved by a switch-user event or
 * opens the Wancms login UI. Payments map the bridge payment into an OrderInfo and report 0 on
 * success and 1000 on failure. Certification queries get default answers, and of the lifecycle
 * hooks only onRestart is also forwarded to Wancms.
 */
package com.veltevio.sdk.m28new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPOpenCertWindowObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPQueryCertInfoObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.veltevio.sdk.bridge.IBridgeApi;
import com.veltevio.sdk.util.ManifestUtils;
import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.ExItLinener;
import com.wancms.sdk.domain.LoginCallback;
import com.wancms.sdk.domain.OnInitListener;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPayListener;
import com.wancms.sdk.domain.OrderInfo;
import com.wancms.sdk.domain.PayCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class M28Api extends IBridgeApi {

    private final static String TAG = "M28Api";
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static M28Api sInstance;

    private String uid = "";
    /**
     * Saved by the switchUser listener so that the next login call can verify this account without
     * showing the Wancms login again.
     */
    private LoginCallback loginCallback;
    /**
     * Set by switchUser and cleared at the end of every login call, so a saved switch is replayed
     * at most once.
     */
    private boolean isSwitchAccount;//切换账号
    /**
     * Observer from the latest login call; checkLoginSign always reports to this field, including
     * for logins that Wancms triggers on its own.
     */
    private IGPUserObsv userObsv;
    private IGPPayObsv payObsv;
    /**
     * The exit listener reads this field when it fires, so a later exit call changes which
     * observer is notified.
     */
    private IGPExitObsv exitObsv;
    private IGPQueryCertInfoObsv queryCertInfoObsv;

    private M28Api() {
        // When the manifest has no meta-data, gp_pid keeps its inherited value; a missing key
        // gives 0, because Bundle.getInt defaults to 0.
        Bundle args = ManifestUtils.getManifestMetaData();
        if (args != null) {
            gp_pid = args.getInt("gp_pid");
        }
    }

    public static M28Api getInstance() {
        if (sInstance == null) {
            synchronized (M28Api.class) {
                if (sInstance == null) {
                    sInstance = new M28Api();
                }
            }
        }

        return sInstance;
    }

    @Override
    public void initSdk(Context context, String appId, String appKey, final IGPSDKInitObsv obsv) {
        // Init only ever reports success (code 0); the login and logout listeners are chained onto
        // the manager that init returns.
        WancmsSDKManager.init(getInitActivity(context), new OnInitListener() {

            @Override
            public void initSuccess() {
                notifyGuopanInitObsv(obsv, 0);
            }
        }).setLoginListener(new OnLoginListener() {

            @Override
            public void loginSuccess(LoginCallback loginCallback) {
                checkLoginSign(loginCallback);
            }
        }).setLogoutListener(new OnLogoutListener() {
            @Override
            public void logout() {
                // A logout from the Wancms side is passed straight to the bridge.
                notifySDKLogoutSuccess();
            }

            @Override
            public void switchUser(LoginCallback loginCallback) {
                //切换账号
                isSwitchAccount = true;
                // A switch is not verified here; it is only stored, and the game's next login call
                // verifies it.
                M28Api.this.loginCallback = loginCallback;
            }
        });
    }

    private void checkLoginSign(LoginCallback loginCallback) {
        Map<String, String> params = new HashMap<String, String>();
        // The login time is sent as its decimal text under "time".
        params.put("time", loginCallback.loginTime + "");
        // The Wancms username is passed as both the user id and the name, together with the Wancms
        // sign and gp_pid.
        loginSimulation(loginCallback.username, loginCallback.username, loginCallback.sign, gp_pid, params, userObsv);
    }

    @Override
    public void login(Activity context, IGPUserObsv obsv) {
        userObsv = obsv;
        // When a switch is pending and its callback exists, verify the stored account instead of
        // opening the Wancms login UI.
        if(isSwitchAccount && loginCallback!=null){//切换账号
            Log.d(TAG, "切换账号");
            checkLoginSign(loginCallback);
        }else{//直接登录
            Log.d(TAG, "登录");
            WancmsSDKManager.getInstance().login(context);
        }
        // Cleared on both paths; loginCallback itself is left as it is.
        isSwitchAccount = false;
    }

    @Override
    public void reLogin(Context context, IGPUserObsv obsv) {
        // Runs the bridge's own logout before logging in again with the activity that
        // getInitActivity picks.
        super.logout();
        login(getInitActivity(context), obsv);
    }

    @Override
    public void logout() {
        // Only the bridge side is logged out; Wancms is not called.
        super.logout();
    }

    @Override
    public void buy(GPSDKGamePayment gamePayment, final IGPPayObsv obsv) {
        this.payObsv = obsv;
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setProductName(gamePayment.mItemName);//商品名称
        orderInfo.setProductDesc(gamePayment.mPaymentDes);//商品描述
        // The amount is the text of the yuan value from getPayMoneyInYuan, so its exact form
        // depends on the numeric type that method returns.
        orderInfo.setPrice(String.valueOf(getPayMoneyInYuan(gamePayment)));//金额,单位元
        orderInfo.setServerId(gamePayment.mServerId);//区服id
        orderInfo.setRoleId(gamePayment.mPlayerId);//角色id
        // The game's serial number goes into both attach and order id, so either field links a
        // Wancms payment back to the game order.
        orderInfo.setAttach(gamePayment.mSerialNumber);//门户订单号
        orderInfo.setOrderid(gamePayment.mSerialNumber);//订单号
        orderInfo.setServerName(gamePayment.mServerName);//区服名
        orderInfo.setRoleName(gamePayment.mPlayerNickName);//角色名
        WancmsSDKManager.getInstance().pay(getActivity(), orderInfo, new OnPayListener() {

            @Override
            public void onPaySuccess(PayCallback callback) {
                Log.d(TAG, "onPaySuccess");
                // The PayCallback contents are ignored; only success or failure reaches the
                // observer.
                notifyGuopanPayObsv(obsv, 0);
            }

            @Override
            public void onPayFail(PayCallback callback) {
                Log.d(TAG, "onPayFail");
                notifyGuopanPayObsv(obsv, 1000);
            }
        });
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv obsv) {
        // The bridge handles the upload first; role data goes to Wancms only when the bridge
        // reports a logged-in user, with an empty JSON object as the extra info.
        super.uploadPlayerInfo(playerInfo, obsv);
        if (isLogin()) {
            WancmsSDKManager.getInstance().reportRole(playerInfo.mPlayerId, // 角色id
                                                      playerInfo.mPlayerNickName, // 角色名
                                                      playerInfo.mGameLevel, // 角色等级
                                                      playerInfo.mServerId, // 服务器id
                                                      playerInfo.mServerName, // 服务器名
                                                      new JSONObject()); // 其他信息
        }
    }

    @Override
    public void exit(IGPExitObsv obsv) {
        this.exitObsv = obsv;
        WancmsSDKManager.getInstance().exit(new ExItLinener() {

            @Override
            public void onSucces() {
                // Code 1 tells the game to quit.
                notifyGuopanExitObsv(exitObsv, 1);//退出游戏
            }

            @Override
            public void onCancle() {
            }
        });
    }

    @Override
    public void queryCertInfo(IGPQueryCertInfoObsv obsv) {
        // Wancms is not asked; the bridge's default success answer is returned.
        notifyQueryCerInfoDefaultSuccess(obsv);
    }

    @Override
    public void openCertWindow(IGPOpenCertWindowObsv obsv) {
        notifyDefaultOpenCertWindowObsv(obsv);
    }

    @Override
    public void onStart(Activity context) {
        super.onStart(context);
    }

    @Override
    public void onResume(Activity context) {
        super.onResume(context);
    }

    @Override
    public void onPause(Activity context) {
        super.onPause(context);
    }

    @Override
    public void onStop(Activity context) {
        super.onStop(context);
    }

    @Override
    public void onRestart(Activity context) {
        super.onRestart(context);
        // The only lifecycle hook that Wancms also receives.
        WancmsSDKManager.getInstance().onRestart(context);
    }

    @Override
    public void onDestroy(Activity context) {
        super.onDestroy(context);
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity context, Intent intent) {
        super.onNewIntent(context, intent);
    }

}
