/*
 * Keeps records in a map plus separate lists of keys, values and listeners, beside a lock object
 * and a count that starts at zero.
 */
package records;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    public final Object lock = new Object();
    public final Map<Object, Object> entries = new HashMap<>();
    public final List<Object> keys = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();
    public final List<Object> listeners = new ArrayList<>();
    public int count;
}
