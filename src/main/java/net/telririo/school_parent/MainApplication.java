/*
 * Sets up push delivery when the process starts: it creates the notification channel, initialises
 * and registers the cloud push service, then runs the vendor push registrations. On successful
 * registration the device id is saved under the deviceToken key of the deviceToken preferences
 * file, which the Flutter handshake returns as regId. A failed registration is only logged, so
 * regId stays empty.
 */
package net.telririo.school_parent;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;

import io.flutter.app.FlutterApplication;

public class MainApplication extends FlutterApplication {

    public static final String TAG = "net.telririo.school_parent";

    @Override
    public void onCreate() {
        super.onCreate();

        initCloudChannel(this);
        MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY"); // 初始化小米辅助推送
        HuaWeiRegister.register(this); // 接入华为辅助推送
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET"); // 接入 OPPO 辅助推送
        VivoRegister.register(getApplicationContext()); // 接入VIVO 辅助推送
    }

    /**
     * 初始化云推送通道
     */
    private void initCloudChannel(Context applicationContext) {
        // 创建通知渠道
        createNotificationChannel();
        // The channel is created before init and register, so it already exists on API 26 and up
        // when the first notification arrives.
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // 首次获取设备标识信息
                SharedPreferences sharedPreferences = getSharedPreferences("deviceToken", Context.MODE_PRIVATE);
                // commit writes synchronously. If this callback lands after the Flutter handshake,
                // that reply carried an empty regId.
                sharedPreferences.edit().putString("deviceToken", pushService.getDeviceId()).commit();
                // 输出当前设备标识
                Log.e("deviceId", pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }
    /**
     * 创建通知渠道
     */
    private void createNotificationChannel() {
        // 只有8.0以上才需要去创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建 NotificationManager 对象，进行创建操作
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // 创建 NotificationChannel 对象，传入频道 id、频道名、重要性参数
            NotificationChannel notificationChannel = new NotificationChannel("1",
                    "notification channel",
                    NotificationManager.IMPORTANCE_HIGH);
            // 配置该渠道的一些属性
            notificationChannel.setDescription("notification description");
            // Once a channel id exists, Android ignores later changes to its lights, vibration and
            // importance, so edits here do not reach a device that already has channel 1.
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Android reads the pattern as milliseconds, starting with a delay and then
            // alternating on and off: wait 100, vibrate 200, pause 300, and so on.
            notificationChannel.setVibrationPattern(new long[] {100, 200, 300, 400, 500, 400, 300, 200, 400});
            // 最后将该重要性渠道添加进 NotificationManager
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

}
