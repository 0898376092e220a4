/*
 * Holds at most one frame being processed and one waiting image for an image pipeline. storeImage
 * either starts processing a new frame or, while a frame is in flight, keeps only the newest image
 * stamped later than that frame, closing any image it drops or replaces. clearSlot closes the
 * waiting image. Both methods touch pendingFrame and pendingImage only while holding lock.
 */
package app.pipeline;

import support.ExecutorHolder;

import java.util.concurrent.Executor;

public final class LatestImageSlot extends ImageSlotBase {
    /**
     * Monitor shared by storeImage and clearSlot, so the waiting image is never closed by one
     * while the other replaces it.
     */
    public final Object lock = new Object();
    public final Executor executor;
    public FrameHolder pendingFrame;
    public ImageProxy pendingImage;

    @Override
    public final ImageProxy acquireImage(camera.ImageReader reader) {
        return reader.acquireLatestImage();
    }

    @Override
    public final void clearSlot() {
        try {
            synchronized (lock) {
                if (pendingImage != null) {
                    pendingImage.close();
                    pendingImage = null;
                }
            }
        } catch (Throwable th) {
            // Rethrows the original throwable unchanged rather than wrapping it.
            throw sneakyThrow(th);
        }
    }

    public LatestImageSlot(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void storeImage(ImageProxy image) {
        try {
            synchronized (lock) {
                // An inactive slot takes no images, so each one is closed at once instead of being
                // held.
                if (!active) {
                    image.close();
                } else if (pendingFrame != null) {
                    // Keep only the newest image while a frame is being processed.
                    if (image.imageInfo().timestamp() > pendingFrame.image.imageInfo().timestamp()) {
                        // With a frame stamped 100 and a waiting image stamped 120, an image
                        // stamped 150 closes the 120 one and takes its place; an image stamped 90
                        // or 100 is closed itself.
                        if (pendingImage != null) {
                            pendingImage.close();
                        }
                        pendingImage = image;
                    } else {
                        image.close();
                    }
                } else {
                    FrameHolder frame = new FrameHolder(image, this);
                    pendingFrame = frame;
                    // Marks the frame as in flight before processing starts, and runs callback
                    // kind 3 on the shared executor once process(frame) settles.
                    async.FutureUtils.addCallback(process(frame), new glue.CallbackTask(3, frame), ExecutorHolder.get());
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * T is inferred as an unchecked type at each call, so any checked throwable escapes without
     * being declared; the return type only lets callers write "throw sneakyThrow(th)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
