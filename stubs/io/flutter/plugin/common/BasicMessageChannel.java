// Stand-in for the Flutter engine's message channel: it passes the app's side of a named channel
// to the view that stands for the Flutter page.
package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

public class BasicMessageChannel<T> {
    private final FlutterView messenger;
    private final String name;

    /**
     * The codec is ignored here, whereas in Flutter it encodes and decodes each message on the
     * channel.
     */
    public BasicMessageChannel(FlutterView messenger, String name, StringCodec codec) {
        this.messenger = messenger;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, (MessageHandler<String>) handler);
    }

    public void send(T message) {
        messenger.send(name, (String) message);
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
