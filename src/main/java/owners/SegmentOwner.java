package owners;

// The owner of a Segment; nothing is called on it.
public interface SegmentOwner {
}
