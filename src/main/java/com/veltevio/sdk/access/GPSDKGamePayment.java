/*
 * Plain order record the game fills and hands to buy; the bridge reads mItemPrice back unchanged
 * as the amount.
 */
package com.veltevio.sdk.access;

public class GPSDKGamePayment {
    public String mItemName;
    public String mPaymentDes;
    public String mSerialNumber;
    public String mServerId;
    public String mServerName;
    public String mPlayerId;
    public String mPlayerNickName;
    public float mItemPrice;//元
}
