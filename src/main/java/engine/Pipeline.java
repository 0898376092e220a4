/*
 * Pairs a fresh record store with a flushable tracker handed in at construction.
 */
package engine;

import java.io.Flushable;

public final class Pipeline {
    public final records.Store store = new records.Store();
    public final Flushable tracker;

    public Pipeline(Flushable tracker) {
        this.tracker = tracker;
    }
}
