/*
 * Bridges Flutter and the native push service over a string message channel whose messages are
 * PushMessageEntity objects encoded as JSON with Gson. Flutter starts with a type 1 handshake. The
 * type 2 reply carries the notification-enabled flag, the saved device token and any pending push
 * payload, and it marks the channel ready. After that, payloads arriving in onNewIntent are sent
 * to Flutter as type 3. A type 4 message opens the system notification settings.
 */
package net.telririo.school_parent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StringCodec;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

  //Flutter 侧通知消息处理
  GeneratedPluginRegistrant.registerWith(this);
  // The channel name must match the one the Flutter side listens on, or no messages arrive in
  // either direction.
  messageChannel = new BasicMessageChannel<>(getFlutterView(), PUSH_CHANNEL, StringCodec.INSTANCE);
  messageChannel.setMessageHandler(new BasicMessageChannel.MessageHandler<String>() {
   @Override
   public void onMessage(String msg, BasicMessageChannel.Reply<String> reply) {
    /**
     * 收到 Flutter 侧发来的 type == 1 信息之后，回复 type == 2 信息（包含了 Android 侧的信息）给 Flutter 侧
     */

    PushMessageEntity pushMessageEntity = new Gson().fromJson(msg, PushMessageEntity.class);
    // Only types 1 and 4 are handled; any other type is ignored and gets no reply.
    if (pushMessageEntity.type == 1) {
     messageChannelIsOk = true;
     if (pushMessageEntity.tags != null && !pushMessageEntity.tags.isEmpty()) {
      // Tags arrive as one comma-separated string, so "a,b" becomes {"a","b"}. Each tag is unbound
      // and then bound again, both times with target 1. Null or empty tags skip both calls.
      PushServiceFactory.getCloudPushService().unbindTag(1, pushMessageEntity.tags.split(","), null, null);
      PushServiceFactory.getCloudPushService().bindTag(1, pushMessageEntity.tags.split(","), null, null);
     }

     Log.e(" onMessage", msg);
     pushMessageEntity.type = 2;
     pushMessageEntity.isEnabledPush = NotificationManagerCompat.from(MainActivity.this).areNotificationsEnabled();
     SharedPreferences sharedPreferences = getSharedPreferences("deviceToken", Context.MODE_PRIVATE);
     // Empty string when registration has not yet saved a device id.
     pushMessageEntity.regId = sharedPreferences.getString("deviceToken", "");
     sharedPreferences = getSharedPreferences("pushMessage", Context.MODE_PRIVATE);
     // Null when no notification payload is waiting; from here sharedPreferences points at the
     // pushMessage file.
     pushMessageEntity.msg = sharedPreferences.getString("pushMessage", null);
     String replyJson = new Gson().toJson(pushMessageEntity);
     Log.e("replyJson", replyJson);
     //清空sharedPreferences
     sharedPreferences.edit().clear().commit();
     reply.reply(replyJson);
    }
    /**
     *  代表需要跳转到Android通知设置界面
     */
    if (pushMessageEntity.type == 4) {
     openSetting();
    }
   }
  });
 }

 /**
  * Each activity has its own Flutter page, so each waits for its own type 1 handshake, the only
  * thing that sets this field.
  */
 public boolean messageChannelIsOk;
 BasicMessageChannel<String> messageChannel;
 String PUSH_CHANNEL = "net.telririo.school_parent.pushMessage";

 @Override
 protected void onNewIntent(Intent intent) {
  super.onNewIntent(intent);
  PushMessageEntity pushMessageEntity = new PushMessageEntity();
  pushMessageEntity.type = 3;
  pushMessageEntity.msg = intent.getStringExtra("mMessage");
  String replyJson = new Gson().toJson(pushMessageEntity);
  SharedPreferences sharedPreferences = getSharedPreferences("pushMessage", Context.MODE_PRIVATE);
  // Before the handshake this flag is false, so the payload is not sent here.
  if (messageChannelIsOk) {
   //清空sharedPreferences
   sharedPreferences.edit().clear().commit();
   messageChannel.send(replyJson);
  }
 }

 /**
  * 打开应用通知设置页面
  */
 private void openSetting() {
  Intent intent = new Intent();
  // The extras differ by API level: 26 and up use EXTRA_APP_PACKAGE, 21 to 25 use the app_package
  // and app_uid extras, and older versions open the app details screen addressed by a package:
  // URI.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
   intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
   intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
  } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
   intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
   intent.putExtra("app_package", getPackageName());
   intent.putExtra("app_uid", getApplicationInfo().uid);
  } else {
   intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
   Uri uri = Uri.fromParts("package", getPackageName(), null);
   intent.setData(uri);
  }
  // NEW_TASK lets the settings screen start in its own task.
  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  startActivity(intent);
 }
}
