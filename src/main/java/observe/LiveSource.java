package observe;

// liveData is an androidx.lifecycle.C_2.
public final class LiveSource {
    public final Object liveData;

    public LiveSource(Object liveData) {
        this.liveData = liveData;
    }
}
