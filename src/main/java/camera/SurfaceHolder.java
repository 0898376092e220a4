/*
 * Ties a surface to the future that ends it, with counters shared by all holders: every
 * construction raises totalCount by one.
 */
package camera;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

// A surface that ends when its termination future completes.
public final class SurfaceHolder {
    public static final AtomicInteger totalCount = new AtomicInteger();
    public static final AtomicInteger usedCount = new AtomicInteger();
    public final Object lock = new Object();
    public final java.util.concurrent.Future<?> terminationFuture;
    public boolean closed;
    public int useCount;

    public SurfaceHolder(java.util.concurrent.Future<?> terminationFuture) {
        this.terminationFuture = terminationFuture;
        totalCount.incrementAndGet();
    }

    /**
     * Logs the counts passed in rather than reading the counters, so the caller picks which values
     * appear.
     */
    public void logCounts(int total, int used, String message) {
        Log.d("DeferrableSurface", message + " [total_surfaces=" + total + ", used_surfaces=" + used + "]");
    }
}
