// Stand-in for the Flutter engine's activity: no engine or page runs here. Its view is the
// messenger of the app's channels, through which the start and the tests play the Flutter page.
package io.flutter.app;

import android.app.Activity;

import io.flutter.view.FlutterView;

public class FlutterActivity extends Activity {
    private final FlutterView flutterView = new FlutterView();

    public FlutterView getFlutterView() {
        return flutterView;
    }
}
