// Stand-in for the Flutter engine's view as the messenger of the channels. It keeps, per channel,
// the handler that the app set and what the app sent, and plays the Flutter page's side.
package io.flutter.view;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterView {
    private final Map<String, BasicMessageChannel.MessageHandler<String>> handlers = new HashMap<>();
    private final Map<String, List<String>> sent = new HashMap<>();

    public void setMessageHandler(String channel, BasicMessageChannel.MessageHandler<String> handler) {
        handlers.put(channel, handler);
    }

    public void send(String channel, String message) {
        sent(channel).add(message);
    }

    /** The page sends a message into the channel; returns the app's reply, null if it gave none. */
    public String deliver(String channel, String message) {
        String[] reply = new String[1];
        // A channel without a handler throws NullPointerException here, whereas Flutter answers
        // such a message with an empty reply.
        handlers.get(channel).onMessage(message, answer -> reply[0] = answer);
        return reply[0];
    }

    /** What the app has sent to the page on the channel, oldest first. */
    public List<String> sent(String channel) {
        return sent.computeIfAbsent(channel, name -> new ArrayList<>());
    }
}
