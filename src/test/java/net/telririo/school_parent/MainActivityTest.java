/*
 * Robolectric tests of how MainActivity answers the Flutter page on its push channel, and of how
 * PopupPushActivity hands on a tapped notification. Each test sends JSON into the channel through
 * the activity's FlutterView. Its deliver method calls the handler set for that channel and
 * returns at once the reply it gave, which Gson reads as a PushMessageEntity. The preference file
 * and key "pushMessage" hold a tapped notification's message until a handshake (type 1) or a
 * forwarded intent hands it to the page and clears it. JUnit makes a new instance, and so a new
 * activity, for every test.
 */
package net.telririo.school_parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;

import io.flutter.view.FlutterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The test plays the Flutter page through the stand-in view, the push SDK through an intent. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup runs the activity through create, start, resume and visible, so each test talks to a
     * resumed activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final SharedPreferences pushMessage = activity.getSharedPreferences("pushMessage", Context.MODE_PRIVATE);

    /**
     * A null reply parses to null, because Gson.fromJson returns null for null input; the settings
     * test relies on this.
     */
    private PushMessageEntity send(String json) {
        return new Gson().fromJson(activity.getFlutterView().deliver(activity.PUSH_CHANNEL, json), PushMessageEntity.class);
    }

    @Test
    public void handshakeRebindsTagsAndRepliesWithTheStoredState() {
        // commit writes at once, so the message is stored before the handshake reads it.
        pushMessage.edit().putString("pushMessage", "{\"k\":\"v\"}").commit();
        // Tags travel as one comma-separated string, so "a,b" must bind both a and b.
        PushMessageEntity reply = send("{\"type\":1,\"tags\":\"a,b\"}");
        CloudPushService service = PushServiceFactory.getCloudPushService();
        assertEquals(2, reply.type);
        assertEquals(NotificationManagerCompat.from(activity).areNotificationsEnabled(), reply.isEnabledPush);
        assertEquals(service.getDeviceId(), reply.regId);
        assertEquals("{\"k\":\"v\"}", reply.msg);
        assertEquals(Set.of("a", "b"), service.tags());
        // The handshake hands the stored message over once and then clears it, so the second
        // handshake below gets msg null.
        assertTrue(pushMessage.getAll().isEmpty());

        // An empty tags string must leave the bound tags as they were.
        reply = send("{\"type\":1,\"tags\":\"\"}");
        assertNull(reply.msg);
        assertEquals(Set.of("a", "b"), service.tags());
    }

    @Test
    public void openSettingsStartsTheAppsNotificationSettings() {
        assertNull(send("{\"type\":4}"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals(activity.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void tappedNotificationIsClearedStoredAndOpensMainActivity() {
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Channel "1" is the one MainApplication creates; notification 7 is posted so that its
        // removal after the tap can be checked.
        notifications.notify(7, new Notification.Builder(activity, "1").build());
        HashMap<String, String> extMap = new HashMap<>(Map.of("id", "3", "kind", "grade"));
        Intent tap = new Intent(activity, PopupPushActivity.class).putExtra("extMap", extMap);
        // Only create is run: the popup's onCreate passes extMap to onSysNoticeOpened, which must
        // do everything checked below.
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, tap).create().get();
        String json = new Gson().toJson(extMap);
        assertEquals(0, notifications.getActiveNotifications().length);
        assertEquals(json, pushMessage.getString("pushMessage", null));
        Intent started = shadowOf(popup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(json, started.getStringExtra("mMessage"));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void openedNotificationIsForwardedAfterTheHandshakeOnly() {
        send("{\"type\":1}");
        // A page created after an earlier one's handshake waits for its own.
        ActivityController<MainActivity> recreated = Robolectric.buildActivity(MainActivity.class).setup();
        FlutterView page = recreated.get().getFlutterView();
        // sent returns the view's live list, so messages sent later appear in it.
        List<String> sent = page.sent(activity.PUSH_CHANNEL);
        pushMessage.edit().putString("pushMessage", "{\"id\":\"3\"}").commit();
        Intent opened = new Intent(activity, MainActivity.class).putExtra("mMessage", "{\"id\":\"3\"}");
        // Before its own handshake the new page gets nothing, and the message stays stored.
        recreated.newIntent(opened);
        assertTrue(sent.isEmpty());
        String reply = page.deliver(activity.PUSH_CHANNEL, "{\"type\":1}");
        assertEquals("{\"id\":\"3\"}", new Gson().fromJson(reply, PushMessageEntity.class).msg);
        pushMessage.edit().putString("pushMessage", "{\"id\":\"3\"}").commit();
        // After the handshake, the intent's message is sent as type 3 and the store is cleared.
        recreated.newIntent(opened);
        PushMessageEntity forwarded = new Gson().fromJson(sent.get(0), PushMessageEntity.class);
        assertEquals(3, forwarded.type);
        assertEquals("{\"id\":\"3\"}", forwarded.msg);
        assertTrue(pushMessage.getAll().isEmpty());
    }
}
