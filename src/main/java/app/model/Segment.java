/*
 * Immutable record of a segment's bounds, offset table, flags, limit, step, size and owner, set
 * once by the constructor and read through public final fields.
 */
package app.model;

import owners.SegmentOwner;

public final class Segment {
    public final SegmentOwner owner;
    public final int[] offsets;
    public final int size;
    public final int end;
    public final int limit;
    public final int start;
    public final int step;
    public final int flags;

    /**
     * Arguments come in a different order than the fields are declared; the offsets array is
     * stored as given, so its elements stay mutable.
     */
    public Segment(int start, int end, int[] offsets, int flags, int limit, int step, int size, SegmentOwner owner) {
        this.start = start;
        this.offsets = offsets;
        this.end = end;
        this.flags = flags;
        this.limit = limit;
        this.step = step;
        this.size = size;
        this.owner = owner;
    }
}
