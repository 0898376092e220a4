package camera;

import androidx.lifecycle.D_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// The camera's observers and session callbacks.
public final class CameraInfo {
    public final Set<D_2> observers = new HashSet<>();
    public final List<SessionCallback> sessionCallbacks = new ArrayList<>();

    public void unobserve(D_2 observer) {
        observers.remove(observer);
    }

    public void register(SessionCallback callback) {
        sessionCallbacks.add(callback);
    }
}
