package async;

import camera.FutureCallback;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public abstract class FutureUtils {
    // When the future completes, tells the callback its value or its failure, on the executor.
    public static void addCallback(CompletableFuture<?> future, FutureCallback callback, Executor executor) {
        future.whenCompleteAsync((value, error) -> {
            if (error == null) {
                callback.onSuccess(value);
            } else {
                callback.onError(error);
            }
        }, executor);
    }
}
