/*
 * Calling javaInit before its native library is loaded throws UnsatisfiedLinkError.
 */
package com.veltevio.sdk.util;

import android.content.Context;

public class NativeUtil {

    public static native void javaInit(Context context);
}
