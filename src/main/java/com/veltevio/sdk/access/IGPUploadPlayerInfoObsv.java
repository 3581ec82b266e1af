/*
 * Role-upload callback; IBridgeApi's default reports 0 at once, logged in or not.
 */
package com.veltevio.sdk.access;

public interface IGPUploadPlayerInfoObsv {
    void onUploadFinish(int code);
}
