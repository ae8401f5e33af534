// Stand-in for the push SDK's Mi channel, a vendor service that is not rebuilt here: registering does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
