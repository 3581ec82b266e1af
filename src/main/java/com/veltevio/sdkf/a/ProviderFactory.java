/*
 * Maps an authority to a provider: only "user_login" gets one, and any other value gives null.
 */
package com.veltevio.sdkf.a;

public final class ProviderFactory {

    public ILoginInfoProvider create(String authority) {
        if ("user_login".equals(authority)) {
            return new LoginInfoProvider();
        }
        return null;
    }

}
