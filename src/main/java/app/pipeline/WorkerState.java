package app.pipeline;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

// A worker's pipeline, its thread (may be null) and its executor.
public final class WorkerState {
    public final engine.Pipeline pipeline;
    public final HandlerThread thread;
    public final Executor executor;

    public WorkerState(engine.Pipeline pipeline, HandlerThread thread, Executor executor) {
        this.pipeline = pipeline;
        this.thread = thread;
        this.executor = executor;
    }
}
