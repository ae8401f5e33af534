// Stand-in for the push SDK's vivo channel, a vendor service that is not rebuilt here: registering does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class VivoRegister {
    public static void register(Context context) {
    }
}
