package com.wancms.sdk.domain;

// Channel SDK stand-in.
public interface OnLoginListener {
    void loginSuccess(LoginCallback loginCallback);
}
