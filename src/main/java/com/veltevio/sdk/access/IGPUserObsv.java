/*
 * Sign-in callback: code 0 with uid and token on login, code 1 with nulls on logout.
 */
package com.veltevio.sdk.access;

public interface IGPUserObsv {
    void onFinish(int code, String uid, String token);
}
