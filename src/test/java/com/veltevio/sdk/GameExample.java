/*
 * Robolectric walk-through of a game using the SDK. It prints the startup state, then runs init,
 * login, role upload, purchase and exit on M28Api, with observers that print each code. Last, it
 * prints the messages the channel logged.
 */
package com.veltevio.sdk;

import android.app.Activity;

import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.config.Config;
import com.veltevio.sdk.dynamic.delegate.DelegateManager;
import com.veltevio.sdk.m28new.M28Api;
import com.veltevio.sdk.target30.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// The game that embeds this SDK, started from the manifest by Robolectric (see README).
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Fixed role shared with M28ApiTest, which expects the channel to log it as r1,hero,10,s1,one.
     */
    static GPSDKPlayerInfo player() {
        GPSDKPlayerInfo player = new GPSDKPlayerInfo();
        player.mPlayerId = "r1";
        player.mPlayerNickName = "hero";
        player.mGameLevel = "10";
        player.mServerId = "s1";
        player.mServerName = "one";
        return player;
    }

    /**
     * Fixed order shared with M28ApiTest; in the channel's order log, serial o1 appears as both
     * attach and orderid, and price 6f appears as 6.0.
     */
    static GPSDKGamePayment payment() {
        GPSDKGamePayment payment = new GPSDKGamePayment();
        payment.mItemName = "gems";
        payment.mPaymentDes = "60 gems";
        payment.mItemPrice = 6f;
        payment.mSerialNumber = "o1";
        payment.mServerId = "s1";
        payment.mServerName = "one";
        payment.mPlayerId = "r1";
        payment.mPlayerNickName = "hero";
        return payment;
    }

    @Test
    public void play() {
        // getDelegate() must be non-null here, so app startup must already have run the manifest
        // delegate; otherwise getClass throws NullPointerException.
        System.out.println("CP_APP_ID " + Config.CP_APP_ID + ", CP_APP_KEY " + Config.CP_APP_KEY
                + ", unseal " + Reflection.unseal(RuntimeEnvironment.getApplication())
                + ", delegate " + DelegateManager.getDelegate().getClass().getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        M28Api api = M28Api.getInstance();
        api.initSdk(activity, Config.CP_APP_ID, Config.CP_APP_KEY, code -> System.out.println("init " + code));
        api.login(activity, (code, uid, token) -> System.out.println("login " + code + " " + uid + " " + token));
        api.uploadPlayerInfo(player(), code -> System.out.println("uploadPlayerInfo " + code));
        api.buy(payment(), code -> System.out.println("buy " + code));
        api.exit(type -> System.out.println("exit " + type));
        // Prints each message the channel SDK logged under its WancmsSDK tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WancmsSDK")) {
            System.out.println("channel: " + item.msg);
        }
    }
}
