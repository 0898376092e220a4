/*
 * Checks that TaskDispatcher, run directly on the calling thread, hands each opcode's two
 * arguments to the matching video, player, analytics or sink object. Every callback appends to the
 * shared got list, so each test asserts on what was delivered and in what order. The fixtures
 * build one PlayerImpl that reports into got, wrapped by a PlayerHolder and a Router. Tests that
 * check analytics call listenToAnalytics before dispatching, so a current period and a recording
 * listener are in place.
 */
package app.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.media3.exoplayer.DecoderCounters;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PlayerTasksTest {
    final List<Object> got = new ArrayList<>();
    final player.PlayerImpl impl = new player.PlayerImpl(got::add);
    final video.Router router = new video.Router(new player.PlayerHolder(impl));
    final source.PeriodId period = new source.PeriodId();

    /**
     * Builds a fresh dispatcher per call and runs it synchronously, so the assertions can follow
     * right after it.
     */
    static void run(int opcode, Object first, Object second) {
        new TaskDispatcher(opcode, first, second).run();
    }

    /**
     * The current period is set first so every reported event carries this test's period. Each
     * event then adds three entries to got: the period, the event id and the event itself.
     */
    void listenToAnalytics() {
        impl.analyticsCollector.periods.current = period;
        impl.analyticsCollector.listeners.add((eventTime, eventId, event) -> {
            got.add(eventTime.period);
            got.add(eventId);
            got.add(event);
        });
    }

    @Test
    public void videoSizeReachesControllerListener() {
        media.VideoSize size = new media.VideoSize();
        run(5, new handlers.Binding(new video.Controller(got::add)), size);
        assertEquals(List.of(size), got);
    }

    @Test
    public void playerEventReachesEventTarget() {
        player.PlayerEvent event = new player.PlayerEvent();
        run(6, router, event);
        assertEquals(List.of(event), got);
    }

    @Test
    public void videoSizeIsStoredAndToldToListeners() {
        impl.listeners.videoListeners.add(got::add);
        // The same listener is registered twice, so one dispatch must produce two identical
        // entries.
        impl.listeners.videoListeners.add(got::add);
        media.VideoSize size = new media.VideoSize();
        run(7, router, size);
        assertSame(size, impl.videoSize);
        assertEquals(List.of(size, size), got);
    }

    @Test
    public void formatIsStoredAndReported() {
        listenToAnalytics();
        media.Format format = new media.Format();
        // Uses the constructor that takes the router, the format and an Evaluation, not an opcode.
        new TaskDispatcher(router, format, new player.Evaluation()).run();
        assertSame(format, impl.format);
        assertEquals(List.of(period, 1017), got.subList(0, 2));
        assertEquals(17, ((analytics.SimpleEvent) got.get(2)).opcode);
    }

    @Test
    public void countersAreReportedAndFormatCleared() {
        listenToAnalytics();
        // A format is stored beforehand so that the null checked at the end shows the counters
        // path cleared it.
        impl.format = new media.Format();
        DecoderCounters counters = new DecoderCounters();
        run(9, router, counters);
        assertEquals(List.of(period, 1020), got.subList(0, 2));
        callbacks.EventTask task = (callbacks.EventTask) got.get(2);
        assertSame(period, ((analytics.EventTime) task.first).period);
        assertSame(counters, task.second);
        assertNull(impl.format);
    }

    @Test
    public void forwarderPostsValue() {
        run(10, new sinks.Forwarder(got::add), "value");
        assertEquals(List.of("value"), got);
    }
}
