/*
 * Below Android 9 this returns 0 at once. From Android 9 on it reaches
 * VMRuntime.setHiddenApiExemptions through reflected Class methods and passes the prefix "L". It
 * returns 0 on success and -1 on any Throwable.
 */
package com.veltevio.sdk.target30;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public class Reflection {

    // 解除Android 9+的隐藏API限制
    public static int unseal(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            // A null Class[] means the looked-up getRuntime takes no parameters.
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
            Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "setHiddenApiExemptions", new Class[]{String[].class});
            // Wrapping the String[] in an Object[] makes invoke pass it as the single argument
            // instead of spreading it as varargs.
            setHiddenApiExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
            return 0;
        } catch (Throwable e) {
            return -1;
        }
    }
}
