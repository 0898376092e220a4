package inject;

import lazy.Pending;

public final class Provider {
    // Marks a provider whose delegate has not been provided yet.
    public static final Pending UNSET = () -> null;

    public Pending delegate = UNSET;
    public webview.Deferred deferred;

    public Provider(webview.Deferred deferred) {
        this.deferred = deferred;
    }
}
