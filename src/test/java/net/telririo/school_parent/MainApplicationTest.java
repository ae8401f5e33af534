/*
 * Robolectric tests of MainApplication's start-up, which Robolectric runs by creating the
 * manifest's application before each test. They check the notification channel "1", the device id
 * saved under the file and key "deviceToken", and the permissions the app defines for itself.
 */
package net.telririo.school_parent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void startCreatesTheChannelAndStoresTheDeviceId() {
        assertTrue(app instanceof MainApplication);
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("1");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals(Color.RED, channel.getLightColor());
        // The first value is the wait before vibrating; after it, on and off times alternate, in
        // milliseconds.
        assertArrayEquals(new long[] {100, 200, 300, 400, 500, 400, 300, 200, 400}, channel.getVibrationPattern());
        assertEquals(PushServiceFactory.getCloudPushService().getDeviceId(),
                app.getSharedPreferences("deviceToken", Context.MODE_PRIVATE).getString("deviceToken", null));
    }

    @Test
    public void manifestDeclaresAndUsesThePermissions() throws Exception {
        PackageManager packageManager = app.getPackageManager();
        // Manifest is the app's own generated class in this package, not android.Manifest, so
        // these are permissions the app defines.
        List<String> names = Arrays.asList(Manifest.permission.MESSAGE, Manifest.permission.C2D_MESSAGE, Manifest.permission.MIPUSH_RECEIVE);
        assertTrue(Arrays.asList(packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions).containsAll(names));
        for (String name : names) {
            // The declaring package must be the app itself, so the manifest has to define each
            // permission, not only request it.
            assertEquals(app.getPackageName(), packageManager.getPermissionInfo(name, 0).packageName);
        }
    }
}
