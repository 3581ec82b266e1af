package com.wancms.sdk.domain;

// Channel SDK stand-in.
public interface OnPayListener {
    void onPaySuccess(PayCallback callback);

    void onPayFail(PayCallback callback);
}
