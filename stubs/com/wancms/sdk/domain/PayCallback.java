package com.wancms.sdk.domain;

// Channel SDK stand-in: the channel's payment result.
public class PayCallback {
}
