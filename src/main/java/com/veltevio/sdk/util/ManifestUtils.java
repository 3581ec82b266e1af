/*
 * Reads the application's manifest meta-data Bundle. It gives null when the manifest has no
 * meta-data, and also on any exception, such as an Application not yet set.
 */
package com.veltevio.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtils {

    public static Bundle getManifestMetaData() {
        try {
            Context context = ApplicationUtils.getApplication();
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (Exception e) {
            return null;
        }
    }
}
