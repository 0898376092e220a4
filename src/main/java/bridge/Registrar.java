/*
 * Keeps what channel code needs in one place: the messenger that sends, its codec, and a fresh
 * InstanceManager of known instances.
 */
package bridge;

public final class Registrar {
    public final messaging.Messenger messenger;
    public final webview.InstanceManager instances = new webview.InstanceManager();
    private final Object codec;

    public Registrar(messaging.Messenger messenger, Object codec) {
        this.messenger = messenger;
        this.codec = codec;
    }

    public Object codec() {
        return codec;
    }
}
