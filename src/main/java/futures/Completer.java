/*
 * Lets code finish a future from outside: set completes it with a value, setException with a
 * failure, and only the first call takes effect.
 */
package futures;

import java.util.concurrent.CompletableFuture;

// The settable side of a future.
public final class Completer {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void set(Object value) {
        future.complete(value);
    }

    public void setException(Throwable error) {
        future.completeExceptionally(error);
    }
}
