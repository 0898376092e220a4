/*
 * Pairs the callback that receives captured values with an executor; both are fixed once the sink
 * is built.
 */
package imaging;

import com.google.android.gms.internal.ads.CaptureCallback;

import java.util.concurrent.Executor;

public final class Sink {
    public final Executor executor;
    public final CaptureCallback callback;

    public Sink(Executor executor, CaptureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
