/*
 * Runs the handshake once outside the tests and prints the raw JSON reply, with the device id, the
 * notification state and any stored message.
 */
package net.telririo.school_parent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): Robolectric, the app's host, creates MainApplication and starts MainActivity
 * as the manifest names them; then the Flutter page's handshake is played with the tags given as
 * -Dtags, and the reply is printed. Its name keeps it out of the tests that surefire runs.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushMessageEntity handshake = new PushMessageEntity();
        handshake.type = 1;
        // Without -Dtags the tags are empty, which the first test shows leaves the bound tags as
        // they are.
        handshake.tags = System.getProperty("tags", "");
        System.out.println(activity.getFlutterView().deliver(activity.PUSH_CHANNEL, new Gson().toJson(handshake)));
    }
}
