/*
 * Checks LatestImageSlot's frame handling with an executor that only collects tasks, so each
 * analysis runs only when the test removes and runs it. One image is analyzed at a time while at
 * most one waits behind it.
 */
package app.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LatestImageSlotTest {
    static final class Image implements ImageProxy {
        final long timestamp;
        boolean closed;

        Image(long timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public void close() {
            closed = true;
        }

        @Override
        public ImageInfo imageInfo() {
            // ImageInfo has a single method, so a lambda returning the fixed timestamp implements
            // it.
            return () -> timestamp;
        }
    }

    final List<Runnable> tasks = new ArrayList<>();
    final List<ImageProxy> analyzed = new ArrayList<>();
    final LatestImageSlot slot = new LatestImageSlot(tasks::add);

    void feed(Image image) {
        // The reader lambda always yields this image, as acquireLatestImage would.
        slot.onImageAvailable(() -> image);
    }

    @Test
    public void newestImageWaitsAndIsAnalyzedAfterTheFrame() {
        slot.analyzer = analyzed::add;
        slot.setActive(true);
        // Timestamps matter here: d, at 5, is older than c, at 30.
        Image a = new Image(10), b = new Image(20), c = new Image(30), d = new Image(5);
        feed(a);
        feed(b);
        // a is in analysis and b waits, so c replaces b, which must be closed.
        feed(c);
        assertTrue(b.closed);
        // d is older than the waiting c, so d must be closed and c keep its place.
        feed(d);
        assertTrue(d.closed);
        assertFalse(c.closed);
        // Finishing a's task must move c into analysis and queue one more task.
        tasks.remove(0).run();
        assertEquals(List.of(a), analyzed);
        tasks.remove(0).run();
        assertEquals(List.of(a, c), analyzed);
        assertTrue(a.closed && c.closed);
        assertNull(slot.pendingFrame);
        assertTrue(tasks.isEmpty());
    }

    @Test
    public void inactiveSlotClosesImages() {
        Image early = new Image(1), a = new Image(10), b = new Image(20);
        // Before setActive(true), an arriving image must be closed at once.
        feed(early);
        assertTrue(early.closed);
        slot.setActive(true);
        feed(a);
        feed(b);
        // Deactivating must close the waiting b while a, already in processing, stays open.
        slot.setActive(false);
        assertTrue(b.closed);
        assertNull(slot.pendingImage);
        assertFalse(a.closed);
    }
}
