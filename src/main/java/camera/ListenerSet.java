/*
 * Groups listener bindings under a lock together with a handle and owner, both left mutable so
 * they can be cleared to null.
 */
package camera;

import java.util.HashSet;
import java.util.Set;

public final class ListenerSet {
    public final Object lock = new Object();
    public final Set<ListenerBinding> listeners = new HashSet<>();
    public Handle handle;
    public Object owner;

    public ListenerSet(Handle handle, Object owner) {
        this.handle = handle;
        this.owner = owner;
    }
}
