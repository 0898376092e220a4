/*
 * Keeps the camera's observers in a set, so each is held once and removal needs no search, and its
 * session callbacks in a list that keeps their order and any duplicates.
 */
package camera;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// The camera's observers and session callbacks.
public final class CameraInfo {
    public final Set<Observer<?>> observers = new HashSet<>();
    public final List<SessionCallback> sessionCallbacks = new ArrayList<>();

    public void unobserve(Observer<?> observer) {
        observers.remove(observer);
    }

    public void register(SessionCallback callback) {
        sessionCallbacks.add(callback);
    }
}
