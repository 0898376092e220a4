package app.pipeline;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// Hands tasks on under the lock, so that they cannot race a shutdown made under the same lock.
public final class LockedExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public LockedExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (lock) {
            delegate.execute(task);
        }
    }
}
