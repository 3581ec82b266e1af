package com.wancms.sdk.domain;

// Channel SDK stand-in.
public interface ExItLinener {
    void onSucces();

    void onCancle();
}
