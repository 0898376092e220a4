/*
 * Keeps instances in a set, so membership follows equals and hashCode and each instance is held
 * once.
 */
package webview;

import java.util.HashSet;
import java.util.Set;

// The instances that Dart knows.
public final class InstanceManager {
    public final Set<Object> instances = new HashSet<>();

    public boolean contains(Object instance) {
        return instances.contains(instance);
    }
}
