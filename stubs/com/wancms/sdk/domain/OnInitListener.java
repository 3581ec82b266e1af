package com.wancms.sdk.domain;

// Channel SDK stand-in.
public interface OnInitListener {
    void initSuccess();
}
