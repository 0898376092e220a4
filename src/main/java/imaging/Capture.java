/*
 * Wraps the result of one capture, fixed at construction.
 */
package imaging;

public final class Capture {
    public final Result result;

    public Capture(Result result) {
        this.result = result;
    }
}
