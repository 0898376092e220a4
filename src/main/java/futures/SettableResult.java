/*
 * A result that can be completed with a value or failed.
 */
package futures;

public interface SettableResult {
    boolean complete(Object value);

    void fail(Exception error);
}
