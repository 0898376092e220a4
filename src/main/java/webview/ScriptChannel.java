package webview;

// A web view's JavaScript channel.
public final class ScriptChannel {
    public final ChannelApi api;

    public ScriptChannel(ChannelApi api) {
        this.api = api;
    }
}
