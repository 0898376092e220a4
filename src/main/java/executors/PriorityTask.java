package executors;

import android.os.StrictMode;

// What opcode 14 applies to its thread; threadPolicy may be null.
public final class PriorityTask {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityTask(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
