/*
 * Wraps a LiveData of value holders for observers to watch.
 */
package observe;

import androidx.lifecycle.LiveData;

public final class LiveSource {
    public final LiveData<camera.ValueHolder> liveData;

    public LiveSource(LiveData<camera.ValueHolder> liveData) {
        this.liveData = liveData;
    }
}
