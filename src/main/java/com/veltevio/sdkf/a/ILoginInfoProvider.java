/*
 * Contract for resolving a URI and an access mode to a file, or null when nothing is served.
 */
package com.veltevio.sdkf.a;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public interface ILoginInfoProvider {
    
    /**
     * 根据uri中的action返回对应的文件
     */
    public File get(Context context, Uri uri, String mode);
}
