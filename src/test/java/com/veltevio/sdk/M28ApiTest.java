/*
 * Robolectric tests of M28Api against the channel SDK. Each test starts with a fresh activity, the
 * channel account alice in the wancms.account property, a logged-out bridge and a finished init.
 * Every callback is recorded as a string in got, and the test compares the whole sequence.
 */
package com.veltevio.sdk;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;

import com.veltevio.sdk.access.IGPUserObsv;
import com.veltevio.sdk.config.Config;
import com.veltevio.sdk.dynamic.delegate.DelegateManager;
import com.veltevio.sdk.m28new.M28Api;
import com.veltevio.sdk.m28new.M28App;
import com.veltevio.sdk.target30.Reflection;
import com.wancms.sdk.WancmsSDKManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class M28ApiTest {

    /**
     * M28Api is a singleton whose state outlives each test, so init() logs out first to reset it.
     */
    private final M28Api api = M28Api.getInstance();
    private final List<String> got = new ArrayList<>();
    /**
     * Adds "signed" only when a token arrives, so the time-based sign never has to match.
     */
    private final IGPUserObsv user = (code, uid, token) -> got.add(code + " " + uid + (token == null ? "" : " signed"));
    private Activity activity;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The channel's login answers with this account; once the property is cleared, login gives
        // no callback.
        System.setProperty("wancms.account", "alice");
        api.logout();
        api.initSdk(activity, "10028", "m28appkey", code -> got.add("init " + code));
    }

    private String channelLog() {
        return ShadowLog.getLogsForTag("WancmsSDK").toString();
    }

    @Test
    public void appStartsTheChannelFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("10028 m28appkey", Config.CP_APP_ID + " " + Config.CP_APP_KEY);
        assertEquals(0, Reflection.unseal(app));
        assertTrue(DelegateManager.getDelegate() instanceof M28App);
        assertSame(app.getBaseContext(), DelegateManager.getDelegate().getBaseContext());
    }

    @Test
    public void switchThenNormalLoginThenClosedLoginScreen() {
        WancmsSDKManager.getInstance().switchUser("bob");
        api.login(activity, user);
        api.login(activity, user);
        api.logout();
        System.clearProperty("wancms.account");
        // With no channel account, this login reaches no callback, so the bridge ends logged out.
        api.login(activity, user);
        assertEquals(List.of("init 0", "0 bob signed", "0 alice signed"), got);
        assertFalse(api.isLogin());
    }

    @Test
    public void loginThenLogoutFromTheChannelOrTheGameAndReLogin() {
        api.login(activity, user);
        // A channel-side logout reaches the game as "1 null" and clears isLogin.
        WancmsSDKManager.getInstance().logout();
        assertFalse(api.isLogin());
        // reLogin also takes a plain Application context, not only an Activity.
        api.reLogin(RuntimeEnvironment.getApplication(), user);
        assertTrue(api.isLogin());
        api.logout();
        assertFalse(api.isLogin());
        assertEquals(List.of("init 0", "0 alice signed", "1 null", "0 alice signed"), got);
    }

    @Test
    public void buyHandsTheOrderToTheChannelAndReportsUnpaid() {
        api.buy(GameExample.payment(), code -> got.add("pay " + code));
        // Index 1 is used because setup always puts "init 0" first; 1000 is what the bridge
        // reports after the channel's onPayFail.
        assertEquals("pay 1000", got.get(1));
        // Shows the field mapping: the serial number fills both attach and orderid, and the float
        // price 6f is sent as the string "6.0".
        assertTrue(channelLog().contains("pay {productName=gems, productDesc=60 gems, price=6.0, serverId=s1, "
                + "roleId=r1, attach=o1, orderid=o1, serverName=one, roleName=hero} on " + activity));
    }

    @Test
    public void roleIsReportedOnlyWhileLoggedIn() {
        // Before login, the upload still reports 0 but never reaches the channel's reportRole.
        api.uploadPlayerInfo(GameExample.player(), code -> got.add("upload " + code));
        assertFalse(channelLog().contains("reportRole"));
        api.login(activity, user);
        api.uploadPlayerInfo(GameExample.player(), code -> got.add("upload " + code));
        assertEquals(List.of("init 0", "upload 0", "0 alice signed", "upload 0"), got);
        // extra is logged as {}, an empty JSONObject.
        assertTrue(channelLog().contains("reportRole r1,hero,10,s1,one,{}"));
    }

    @Test
    public void exitRealNameChecksAndOnRestart() {
        api.exit(type -> got.add("exit " + type));
        api.queryCertInfo(code -> got.add("cert " + code));
        api.openCertWindow(code -> got.add("window " + code));
        assertEquals(List.of("init 0", "exit 1", "cert 0", "window 0"), got);
        api.onRestart(activity);
        // Checks only that onRestart reached the channel, not which context it was given.
        assertTrue(channelLog().contains("onRestart "));
    }
}
