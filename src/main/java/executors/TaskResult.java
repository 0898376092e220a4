/*
 * A settable future: fail completes it exceptionally, and complete comes from CompletableFuture
 * itself.
 */
package executors;

import java.util.concurrent.CompletableFuture;

public final class TaskResult extends CompletableFuture<Object> implements futures.SettableResult {
    @Override
    public void fail(Exception error) {
        completeExceptionally(error);
    }
}
