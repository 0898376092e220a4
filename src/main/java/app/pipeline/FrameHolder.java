package app.pipeline;

// An image in processing, with the slot it came from.
public final class FrameHolder {
    public final ImageProxy image;
    public final LatestImageSlot slot;

    public FrameHolder(ImageProxy image, LatestImageSlot slot) {
        this.image = image;
        this.slot = slot;
    }
}
