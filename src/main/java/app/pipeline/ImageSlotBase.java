package app.pipeline;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * Joins an image slot to the camera's reader and to the analyzer that the caller sets.
 */
public abstract class ImageSlotBase {
    public boolean active;
    public Consumer<ImageProxy> analyzer;

    public abstract ImageProxy acquireImage(camera.ImageReader reader);

    public abstract void clearSlot();

    public abstract void storeImage(ImageProxy image);

    // The reader's callback for a new image.
    public final void onImageAvailable(camera.ImageReader reader) {
        ImageProxy image = acquireImage(reader);
        if (image != null) {
            storeImage(image);
        }
    }

    // Going inactive also closes the waiting image.
    public final void setActive(boolean active) {
        this.active = active;
        if (!active) {
            clearSlot();
        }
    }

    // Runs the analyzer on the slot's executor and closes the image when it returns.
    public final CompletableFuture<Void> process(FrameHolder frame) {
        return CompletableFuture.runAsync(() -> {
            try {
                analyzer.accept(frame.image);
            } finally {
                frame.image.close();
            }
        }, frame.slot.executor);
    }
}
