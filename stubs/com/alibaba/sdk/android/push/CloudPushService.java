// A small working replacement of the push SDK's service, for the members the app calls: no push
// server is reached. The device id is made at random once; the device's tags are kept here.
package com.alibaba.sdk.android.push;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class CloudPushService {
    private final Context context;
    private final Set<String> tags = new TreeSet<>();
    private String deviceId;

    public CloudPushService(Context context) {
        this.context = context;
    }

    public void register(Context context, CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        // Success is reported at once with an id made here, whereas the SDK registers
        // asynchronously with its push server and may call onFailed instead.
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        this.tags.addAll(Arrays.asList(tags));
        answer(callback);
    }

    public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        this.tags.removeAll(Arrays.asList(tags));
        answer(callback);
    }

    /** The tags bound on the device. */
    public Set<String> tags() {
        return tags;
    }

    public void clearNotifications() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    private void answer(CommonCallback callback) {
        if (callback != null) {
            callback.onSuccess(String.join(",", tags));
        }
    }
}
