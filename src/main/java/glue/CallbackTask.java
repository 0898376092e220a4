package glue;

import app.pipeline.FrameHolder;
import app.pipeline.ImageProxy;
import app.pipeline.LatestImageSlot;

// A future's callback chosen by opcode; opcode 3, with a FrameHolder, is the only one used.
public final class CallbackTask implements camera.FutureCallback {
    public final int opcode;
    public final Object arg;

    public CallbackTask(int opcode, Object arg) {
        this.opcode = opcode;
        this.arg = arg;
    }

    @Override
    public void onSuccess(Object value) {
        frameDone();
    }

    @Override
    public void onError(Throwable error) {
        frameDone();
    }

    // The frame is done: the waiting image, if any, becomes the next frame.
    private void frameDone() {
        LatestImageSlot slot = ((FrameHolder) arg).slot;
        ImageProxy next;
        synchronized (slot.lock) {
            slot.pendingFrame = null;
            next = slot.pendingImage;
            slot.pendingImage = null;
        }
        if (next != null) {
            slot.storeImage(next);
        }
    }
}
