package support;

import java.util.concurrent.Executor;

public abstract class ExecutorHolder {
    // Runs completion callbacks directly on the calling thread.
    private static final Executor DIRECT = Runnable::run;

    public static Executor get() {
        return DIRECT;
    }
}
