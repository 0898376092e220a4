package imaging;

import com.google.android.gms.internal.ads.Fc;

import java.util.concurrent.Executor;

public final class Sink {
    public final Executor executor;
    public final Fc callback;

    public Sink(Executor executor, Fc callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
