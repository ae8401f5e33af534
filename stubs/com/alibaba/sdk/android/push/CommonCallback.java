// Stand-in for the push SDK's callback of its calls (replacement of the SDK, see CloudPushService).
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
