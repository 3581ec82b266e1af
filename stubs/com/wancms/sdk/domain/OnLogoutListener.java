package com.wancms.sdk.domain;

// Channel SDK stand-in.
public interface OnLogoutListener {
    void logout();

    void switchUser(LoginCallback loginCallback);
}
