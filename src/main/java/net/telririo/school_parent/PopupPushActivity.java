/*
 * Handles a tap on a system notification from the push service. It clears the shown notifications,
 * saves the extra map as JSON in the pushMessage preferences file, then starts MainActivity with
 * the same JSON in the mMessage extra and finishes itself. The saved copy reaches Flutter through
 * the type 1 handshake; MainActivity.onNewIntent reads the extra when the channel is already open.
 */
package net.telririo.school_parent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {

    final static String TAG = "PopupPushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> extMap) {
        Log.d(TAG, "OnMiPushSysNoticeOpened, title: " + title + ", content: " + content + ", extMap: " + extMap);
        //清空通知
        PushServiceFactory.getCloudPushService().clearNotifications();
        // 点击通知将消息发送到flutter
        SharedPreferences sharedPreferences = getSharedPreferences("pushMessage", Context.MODE_PRIVATE);
        // commit, not apply, so the file is written before MainActivity starts and reads it.
        sharedPreferences.edit().putString("pushMessage", new Gson().toJson(extMap)).commit();
        Log.e("aaaaaaaaaaaaa", new Gson().toJson(extMap));

        //拉起MainActivity 显示Flutter页面
        ComponentName com = new ComponentName(this.getPackageName(), "net.telririo.school_parent.MainActivity");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(com);
        intent.putExtra("mMessage", new Gson().toJson(extMap));
        startActivity(intent);
        finish();
    }
}
