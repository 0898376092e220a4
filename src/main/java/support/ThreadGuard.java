package support;

import android.os.Looper;

public abstract class ThreadGuard {
    // Throws IllegalStateException unless called on the main looper's thread.
    public static void check() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
