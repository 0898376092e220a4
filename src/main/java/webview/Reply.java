/*
 * Receives one channel answer, which is null when nothing listened.
 */
package webview;

public interface Reply {
    void reply(Object result);
}
