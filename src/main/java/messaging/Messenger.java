package messaging;

// The engine's side of the channels; the host hands it in.
public interface Messenger {
    void send(String channel, Object message, webview.Reply reply);
}
