package com.wancms.sdk.domain;

import java.util.UUID;

// Channel SDK stand-in: a login, signed over account and time.
public class LoginCallback {
    public String username;
    public long loginTime;
    public String sign;

    public LoginCallback(String username) {
        this.username = username;
        this.loginTime = System.currentTimeMillis() / 1000;
        this.sign = UUID.nameUUIDFromBytes((username + loginTime).getBytes()).toString();
    }
}
