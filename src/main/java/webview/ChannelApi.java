/*
 * Gives channel code access to the registrar's messenger and instances.
 */
package webview;

public final class ChannelApi {
    public final bridge.Registrar registrar;

    public ChannelApi(bridge.Registrar registrar) {
        this.registrar = registrar;
    }
}
