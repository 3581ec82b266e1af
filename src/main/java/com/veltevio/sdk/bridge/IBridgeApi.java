/*
 * Base for a channel bridge: subclasses implement init, login, pay, exit and the cert calls, and
 * report back through the protected notify helpers, which pass codes on to the game's observer.
 * Login state is only mUid: loginSimulation sets it and stores the observer, while logout and
 * notifySDKLogoutSuccess clear it. The lifecycle hooks are empty here, so subclasses override only
 * the ones their channel needs.
 */
package com.veltevio.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veltevio.sdk.access.*;

import java.util.Map;

public abstract class IBridgeApi {

    protected int gp_pid;
    private String mUid;
    /**
     * Set by loginSimulation; notifySDKLogoutSuccess dereferences it, so a login must have
     * happened before a channel-side logout is reported.
     */
    private IGPUserObsv mUserObsv;

    public abstract void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv);

    public abstract void login(Activity context, IGPUserObsv obsv);

    public abstract void reLogin(Context context, IGPUserObsv obsv);

    public abstract void buy(GPSDKGamePayment gamePayment, IGPPayObsv obsv);

    public abstract void exit(IGPExitObsv obsv);

    public abstract void queryCertInfo(IGPQueryCertInfoObsv obsv);

    public abstract void openCertWindow(IGPOpenCertWindowObsv obsv);

    public boolean isLogin() {
        return mUid != null;
    }

    public void logout() {
        mUid = null;
    }

    public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv obsv) {
        obsv.onUploadFinish(0);
    }

    /**
     * Records the session and reports code 0 with uid and token at once; userName, pid and params
     * are ignored here.
     */
    protected void loginSimulation(String uid, String userName, String token, int pid, Map<String, String> params, IGPUserObsv obsv) {
        mUid = uid;
        mUserObsv = obsv;
        obsv.onFinish(0, uid, token);
    }

    protected void notifySDKLogoutSuccess() {
        logout();
        // Code 1 with a null uid and token tells the game it was logged out; the tests see it as
        // "1 null".
        mUserObsv.onFinish(1, null, null);
    }

    protected void notifyGuopanInitObsv(IGPSDKInitObsv obsv, int code) {
        obsv.onInitFinish(code);
    }

    protected void notifyGuopanPayObsv(IGPPayObsv obsv, int code) {
        obsv.onPayFinish(code);
    }

    protected void notifyGuopanExitObsv(IGPExitObsv obsv, int type) {
        obsv.onExitFinish(type);
    }

    protected void notifyQueryCerInfoDefaultSuccess(IGPQueryCertInfoObsv obsv) {
        obsv.onQueryCertInfoFinish(0);
    }

    protected void notifyDefaultOpenCertWindowObsv(IGPOpenCertWindowObsv obsv) {
        obsv.onOpenCertWindowFinish(0);
    }

    protected float getPayMoneyInYuan(GPSDKGamePayment gamePayment) {
        return gamePayment.mItemPrice;
    }

    protected Activity getActivity() {
        return ActivityLifeCycleHelper.getActivity();
    }

    protected Activity getInitActivity(Context context) {
        // Uses the passed context when it is an Activity, otherwise the last resumed one, which is
        // null before any resume or after that activity is destroyed.
        return context instanceof Activity ? (Activity) context : getActivity();
    }

    public void onStart(Activity context) {}

    public void onResume(Activity context) {}

    public void onPause(Activity context) {}

    public void onStop(Activity context) {}

    public void onRestart(Activity context) {}

    public void onDestroy(Activity context) {}

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {}

    public void onNewIntent(Activity context, Intent intent) {}
}
