// Stand-in for the push SDK's Huawei channel, a vendor service that is not rebuilt here: registering does nothing.
package com.alibaba.sdk.android.push.huawei;

import android.content.Context;

public final class HuaWeiRegister {
    public static void register(Context context) {
    }
}
