// Stand-in for the Flutter engine's plain-string codec: messages cross the stand-in view as Java
// strings, so there is nothing to encode.
package io.flutter.plugin.common;

public final class StringCodec {
    public static final StringCodec INSTANCE = new StringCodec();
}
