/*
 * A marker interface with no methods; a Provider keeps one.
 */
package webview;

public interface Deferred {
}
