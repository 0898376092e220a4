/*
 * Drives TaskDispatcher with camera opcodes under Robolectric and checks the state each call
 * leaves in CameraInfo, ListenerSet and SurfaceHolder, reading Android logs back through
 * ShadowLog. Each test builds its own inputs, and run uses each dispatcher for one call only.
 */
package app.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CameraTasksTest {
    final camera.CameraUnit unit = new camera.CameraUnit();

    /**
     * Runs the dispatcher at once on the test thread, so any exception it throws reaches the
     * caller.
     */
    static void run(int opcode, Object first, Object second) {
        new TaskDispatcher(opcode, first, second).run();
    }

    /**
     * Concatenates every message logged under the DeferrableSurface tag, the tag logCounts writes
     * to, so checks can search the text.
     */
    static String logs() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DeferrableSurface")) {
            text.append(item.msg);
        }
        return text.toString();
    }

    @Test
    public void observerIsRemovedAndSessionCallbackRegistered() {
        androidx.lifecycle.Observer<Object> observer = value -> {};
        unit.info().observers.add(observer);
        // Opcode 23 takes a binding and an observer; afterwards the observer must be gone from the
        // unit's set.
        run(23, new camera.ListenerBinding(unit), observer);
        assertFalse(unit.info().observers.contains(observer));
        camera.SessionCallback callback = new camera.SessionCallback() {};
        // Opcode 24 takes the unit itself and must append the callback exactly once.
        run(24, unit, callback);
        assertEquals(List.of(callback), unit.info().sessionCallbacks);
    }

    @Test
    public void lastBindingReleasesHandle() {
        List<Object> released = new ArrayList<>();
        camera.Handle handle = released::add;
        camera.ListenerSet set = new camera.ListenerSet(handle, "owner");
        camera.ListenerBinding first = new camera.ListenerBinding(unit), second = new camera.ListenerBinding(unit);
        set.listeners.add(first);
        set.listeners.add(second);
        // With one binding still left, the handle and owner must stay as they were and nothing be
        // released.
        run(25, set, first);
        assertSame(handle, set.handle);
        assertEquals("owner", set.owner);
        assertTrue(released.isEmpty());
        // Removing the last binding must release the handle once, with null, and then clear both
        // handle and owner.
        run(25, set, second);
        assertTrue(set.listeners.isEmpty());
        assertEquals(1, released.size());
        assertNull(released.get(0));
        assertNull(set.handle);
        assertNull(set.owner);
    }

    @Test
    public void surfaceTerminationCountsOrReportsFailure() {
        camera.SurfaceHolder ended = new camera.SurfaceHolder(CompletableFuture.completedFuture(null));
        // Read after construction, because each new holder has already raised the shared count by
        // one.
        int total = camera.SurfaceHolder.totalCount.get();
        // The future is already done, so termination must lower the count by one and log that the
        // surface terminated.
        run(27, ended, "trace");
        assertEquals(total - 1, camera.SurfaceHolder.totalCount.get());
        assertTrue(logs().contains("Surface terminated"));
        RuntimeException failure = new RuntimeException("lost");
        camera.SurfaceHolder failed = new camera.SurfaceHolder(CompletableFuture.failedFuture(failure));
        // A failed future must become an IllegalArgumentException whose message names the holder
        // with closed false and use count 0.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> run(27, failed, "the trace"));
        assertEquals("DeferrableSurface " + failed + " [closed: false, use_count: 0] terminated with unexpected exception.", e.getMessage());
        // Future.get wraps the failure in an ExecutionException, which the thrown exception keeps
        // as its cause.
        assertSame(failure, ((ExecutionException) e.getCause()).getCause());
        // The second argument, a trace string, must appear in the logs.
        assertTrue(logs().contains("the trace"));
    }
}
