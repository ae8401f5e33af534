// Stand-in for the Flutter engine's application class: no engine runs here, so it adds nothing.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
