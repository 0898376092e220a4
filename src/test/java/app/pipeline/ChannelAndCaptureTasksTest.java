/*
 * Drives TaskDispatcher with channel and capture opcodes and checks what reaches the capture
 * callback, the result and the error log. Every capture path shares one Sink whose executor runs
 * each task at once on the calling thread, so a delivered value is already in got when run
 * returns. Error-level log text is gathered from ShadowLog so the tests can look for error codes.
 */
package app.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.internal.ads.CaptureCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelAndCaptureTasksTest {
    final List<Object> got = new ArrayList<>();
    final File file = new File("out.jpg");
    /**
     * Runnable::run makes delivery synchronous, and the callback appends each captured value to
     * got.
     */
    final imaging.Sink sink = new imaging.Sink(Runnable::run, new CaptureCallback(file, got::add));
    final imaging.Result result = new imaging.Result(sink);
    final imaging.Capture capture = new imaging.Capture(result);

    static void run(int opcode, Object first, Object second) {
        new TaskDispatcher(opcode, first, second).run();
    }

    /**
     * Joins only ERROR-level messages, so searches for error codes ignore other logging.
     */
    static String errors() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.ERROR) {
                text.append(item.msg);
            }
        }
        return text.toString();
    }

    @Test
    public void channelMessageIsPostedAndItsAnswerRelayed() {
        AtomicReference<webview.Reply> answer = new AtomicReference<>();
        bridge.Registrar registrar = new bridge.Registrar((channel, message, reply) -> {
            got.add(channel);
            got.add(message);
            answer.set(reply);
        }, null);
        webview.ScriptChannel channel = new webview.ScriptChannel(new webview.ChannelApi(registrar));
        // A null message must be refused before anything is sent, with messageArg named in the
        // exception message.
        NullPointerException e = assertThrows(NullPointerException.class, () -> run(11, channel, null));
        assertTrue(e.getMessage().contains("messageArg"));
        // The channel is not yet a known instance, so the message must be dropped and a
        // missing-instance-error logged.
        run(11, channel, "hi");
        assertTrue(errors().contains("missing-instance-error"));
        assertTrue(got.isEmpty());
        // Once the channel is among the registrar's instances, the same call must reach the
        // messenger.
        registrar.instances.instances.add(channel);
        run(11, channel, "hi");
        // The message goes out on the postMessage channel as a list holding the channel instance
        // and then the text.
        assertEquals(List.of("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", List.of(channel, "hi")), got);
        assertFalse(errors().contains("channel-error"));
        // A null answer means nothing listened on the channel, so relaying it must log a
        // channel-error.
        answer.get().reply(null);
        assertTrue(errors().contains("channel-error"));
    }

    @Test
    public void imageIsDeliveredOnlyAfterCaptureAndClosedOnceCompleted() {
        List<String> closed = new ArrayList<>();
        ImageProxy image = new ImageProxy() {
            @Override
            public void close() {
                closed.add("closed");
            }

            @Override
            public ImageInfo imageInfo() {
                return null;
            }
        };
        // Before the result's state is set, delivering an image must fail with this ordering
        // message.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> run(16, capture, image));
        assertEquals("onImageCaptured() must be called before onFinalResult()", e.getMessage());
        // Setting state marks the image as captured, which allows the final result to be
        // delivered.
        result.state.set(null);
        // The first delivery completes the result and hands the image to the callback.
        run(16, capture, image);
        assertTrue(result.completed);
        assertEquals(List.of(image), got);
        // A second delivery to a completed result must close the image instead of delivering it
        // again, so got keeps one entry.
        run(16, capture, image);
        assertEquals(List.of("closed"), closed);
        assertEquals(1, got.size());
    }

    @Test
    public void savedOutputAnswersWithFilePath() {
        result.state.set(null);
        // Opcode 17 must answer with the absolute path of the sink's file rather than with the
        // output object.
        run(17, capture, new results.SavedOutput());
        assertTrue(result.completed);
        assertEquals(List.of(file.getAbsolutePath()), got);
    }

    @Test
    public void bitmapLeavesResultOpen() {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // The bitmap reaches the callback even though state was never set, and the result stays
        // open.
        run(18, capture, bitmap);
        assertFalse(result.completed);
        assertEquals(List.of(bitmap), got);
    }

    @Test
    public void capturedImageReachesTheOneCallback() {
        result.state.set(null);
        CapturedImage image = new CapturedImage();
        run(19, capture, image);
        assertTrue(result.completed);
        assertEquals(List.of(image), got);
        // Opcode 21 with a sink whose callback is null must throw this IllegalStateException.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> run(21, new imaging.Sink(Runnable::run, null), image));
        assertEquals("One and only one callback is allowed.", e.getMessage());
    }

    @Test
    public void registryForgetsResult() {
        imaging.Registry registry = new imaging.Registry();
        registry.pending.add(result);
        // Opcode 20 must drop the result from the registry's pending set.
        run(20, registry, result);
        assertTrue(registry.pending.isEmpty());
    }

    @Test
    public void captureDeliveryOffMainThreadIsRefused() throws Exception {
        result.state.set(null);
        // Runs opcodes 16 to 19 on a new thread, where each must throw IllegalStateException; the
        // caught opcode is recorded in got.
        Thread thread = new Thread(() -> {
            for (int opcode = 16; opcode <= 19; opcode++) {
                try {
                    run(opcode, capture, null);
                } catch (IllegalStateException e) {
                    got.add(opcode);
                }
            }
        });
        thread.start();
        // Joining also makes the thread's appends to got visible to the assertions that follow.
        thread.join();
        assertEquals(List.of(16, 17, 18, 19), got);
        // Even with state set, no opcode may complete the result off the main thread.
        assertFalse(result.completed);
    }
}
