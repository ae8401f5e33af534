// Replacement of the push SDK's popup activity, which the SDK opens when a notification is tapped.
// Its intent holds the notification: extras "title" and "content" (strings) and "extMap" (a
// HashMap<String, String>), which are handed to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("content"),
                (Map<String, String>) intent.getSerializableExtra("extMap"));
    }

    protected abstract void onSysNoticeOpened(String title, String content, Map<String, String> extMap);
}
