/*
 * Packs a case number and two untyped arguments into one Runnable, so many small deferred actions
 * share a single class. run() switches on opcode, casts first and second to the types that case
 * expects, and does the work, which covers camera listeners and surfaces, image-capture results,
 * playback events, a script message channel and executor wrappers. Cases 17 and 19 hand on to new
 * dispatchers (22 and 21) on a sink's executor, which finish delivery there. Any throwable raised
 * in run(), checked or not, is rethrown unchanged.
 */
package app.pipeline;

import support.ThreadGuard;

import android.graphics.Bitmap;
import android.os.StrictMode;

import androidx.media3.exoplayer.DecoderCounters;

import com.google.android.gms.internal.ads.CaptureCallback;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

// Runs one of several small tasks, chosen by opcode, on the two captured arguments.
public final class TaskDispatcher implements Runnable {
    /**
     * Values 0 to 28 pick a named case; any other value falls to the default branch, which expects
     * first to be a Map.Entry.
     */
    public final int opcode;
    public final Object first;
    public final Object second;

    public TaskDispatcher(int opcode, Object first, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    /**
     * Under the sink's monitor: while sink.values is null the pending item is queued unresolved;
     * once values exists its result is taken with get() and stored at once.
     */
    private final void addResult() {
        inject.ResultSink sink = (inject.ResultSink) first;
        lazy.Pending pending = (lazy.Pending) second;
        synchronized (sink) {
            if (sink.values == null) {
                sink.queued.add(pending);
            } else {
                sink.values.add(pending.get());
            }
        }
    }

    /**
     * Removing the last binding releases the set's handle and clears handle and owner;
     * requireNonNull makes an empty set with no handle fail loudly.
     */
    private final void removeListener() {
        camera.ListenerSet set = (camera.ListenerSet) first;
        camera.ListenerBinding binding = (camera.ListenerBinding) second;
        synchronized (set.lock) {
            set.listeners.remove(binding);
            if (set.listeners.isEmpty()) {
                Objects.requireNonNull(set.handle);
                set.handle.release(null);
                set.handle = null;
                set.owner = null;
            }
        }
    }

    /**
     * Blocks until the surface's termination future settles; normal completion decrements the
     * total count and logs it with the used count.
     */
    private final void onSurfaceTerminated() {
        camera.SurfaceHolder holder = (camera.SurfaceHolder) first;
        String stackTrace = (String) second;
        try {
            holder.terminationFuture.get();
            holder.logCounts(camera.SurfaceHolder.totalCount.decrementAndGet(), camera.SurfaceHolder.usedCount.get(), "Surface terminated");
            return;
        } catch (Exception e) {
            // Any failure is logged with the stack trace captured earlier, then turned into an
            // IllegalArgumentException carrying closed and use-count values read under the
            // holder's lock.
            support.Logger.error("DeferrableSurface", "Unexpected surface termination for " + holder + "\nStack Trace:\n" + stackTrace);
            synchronized (holder.lock) {
                String message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", holder, holder.closed, holder.useCount);
                throw new IllegalArgumentException(message, e);
            }
        }
    }

    @Override
    public final void run() {
        try {
            switch (this.opcode) {
                case 0:
                    {
                        Session session = (Session) this.first;
                        camera.ResultCallback callback = (camera.ResultCallback) this.second;
                        // Null check comes before the callback, so a null session fails here
                        // instead of inside the callback.
                        Objects.requireNonNull(session);
                        callback.accept(session);
                        return;
                    }
                case 1:
                    {
                        WorkerState worker = (WorkerState) this.first;
                        futures.Completer completer = (futures.Completer) this.second;
                        engine.Pipeline pipeline = worker.pipeline;
                        records.Store store = pipeline.store;
                        // Store contents and count are reset under the store's lock before the
                        // tracker is flushed.
                        synchronized (store.lock) {
                            store.entries.clear();
                            store.keys.clear();
                            store.values.clear();
                            store.listeners.clear();
                            store.count = 0;
                        }
                        pipeline.tracker.flush();
                        // Shutdown and thread quit happen only when a worker thread exists;
                        // shutdown is skipped when the delegate is already shut down.
                        if (worker.thread != null) {
                            Executor executor = worker.executor;
                            if (executor instanceof LockedExecutor) {
                                LockedExecutor locked = (LockedExecutor) executor;
                                synchronized (locked.lock) {
                                    if (!locked.delegate.isShutdown()) {
                                        locked.delegate.shutdown();
                                    }
                                }
                            }
                            worker.thread.quit();
                        }
                        // The completer is set only after every teardown step above has returned.
                        completer.set(null);
                        return;
                    }
                case 2:
                    {
                        Releasable firstResource = (Releasable) this.first;
                        Releasable secondResource = (Releasable) this.second;
                        // The first resource is required; the second is released only when
                        // present.
                        firstResource.release();
                        if (secondResource != null) {
                            secondResource.release();
                            return;
                        }
                        return;
                    }
                case 3:
                    {
                        Transaction transaction = (Transaction) this.first;
                        camera.ResultCallback callback = (camera.ResultCallback) this.second;
                        // Same shape as case 0, for a transaction.
                        Objects.requireNonNull(transaction);
                        callback.accept(transaction);
                        return;
                    }
                case 4:
                    {
                        Dispatch dispatch = (Dispatch) this.first;
                        Event event = (Event) this.second;
                        dispatch.dispatch(event);
                        return;
                    }
                case 5:
                    {
                        handlers.Binding binding = (handlers.Binding) this.first;
                        media.VideoSize videoSize = (media.VideoSize) this.second;
                        ((video.Controller) binding.target).videoListener.onVideoSizeChanged(videoSize);
                        return;
                    }
                case 6:
                    {
                        video.Router router = (video.Router) this.first;
                        player.PlayerEvent event = (player.PlayerEvent) this.second;
                        player.PlayerHolder holder = router.holder;
                        // Forwards the event to the event target of the player behind the router.
                        common.Delivery.deliver(holder.player.eventTarget, event);
                        return;
                    }
                case 7:
                    {
                        video.Router router = (video.Router) this.first;
                        media.VideoSize videoSize = (media.VideoSize) this.second;
                        player.PlayerHolder holder = router.holder;
                        player.PlayerImpl impl = holder.player;
                        // The new size is stored on the player before the listener event (code 25)
                        // is queued.
                        impl.videoSize = videoSize;
                        impl.listeners.queue(25, new player.VideoSizeEvent(videoSize));
                        return;
                    }
                case 8:
                    {
                        video.Router router = (video.Router) this.first;
                        media.Format format = (media.Format) this.second;
                        player.PlayerHolder holder = router.holder;
                        player.PlayerImpl impl = holder.player;
                        // Format is stored first, then the analytics event 1017 is sent at the
                        // collector's current event time.
                        impl.format = format;
                        analytics.Collector collector = impl.analyticsCollector;
                        collector.send(collector.currentEventTime(), 1017, new analytics.SimpleEvent(17));
                        return;
                    }
                case 9:
                    {
                        video.Router router = (video.Router) this.first;
                        DecoderCounters counters = (DecoderCounters) this.second;
                        // Synchronizes with writers of the counters before they are reported.
                        synchronized (counters) {
                        }
                        // Counters are reported with an event time for the current period, and the
                        // stored format is cleared only after that report.
                        player.PlayerHolder holder = router.holder;
                        player.PlayerImpl impl = holder.player;
                        analytics.Collector collector = impl.analyticsCollector;
                        analytics.EventTime eventTime = collector.eventTimeFor(collector.periods.current);
                        collector.send(eventTime, 1020, new callbacks.EventTask(21, eventTime, counters));
                        impl.format = null;
                        return;
                    }
                case 10:
                    {
                        sinks.Forwarder forwarder = (sinks.Forwarder) this.first;
                        // Posts second, untyped, to the forwarder's target.
                        forwarder.target.post(this.second);
                        return;
                    }
                case 11:
                    {
                        webview.ScriptChannel channel = (webview.ScriptChannel) this.first;
                        String message = (String) this.second;
                        webview.ChannelApi api = channel.api;
                        webview.ReplyTask reply = new webview.ReplyTask(0);
                        // The message must be non-null before anything is sent.
                        checks.ParameterChecks.checkParameter("messageArg", message);
                        bridge.Registrar registrar = api.registrar;
                        Objects.requireNonNull(registrar);
                        // A channel not held in the registrar's instances is reported as an error
                        // and nothing is sent.
                        if (!registrar.instances.contains(channel)) {
                            handlers.Errors.report("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
                            return;
                        } else {
                            // Sends a two-item list, channel then message, over a fresh channel;
                            // the reply goes through a Relay to the local ReplyTask.
                            new channels.BasicChannel(registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", registrar.codec(), null).send(collections.Lists.of(channel, message), new tasks.Relay(11, reply));
                            return;
                        }
                    }
                case 12:
                    {
                        inject.Provider provider = (inject.Provider) this.first;
                        lazy.Pending pending = (lazy.Pending) this.second;
                        // Delegate must still hold the UNSET sentinel; a second provide() throws.
                        if (provider.delegate != inject.Provider.UNSET) {
                            throw new IllegalStateException("provide() can be called only once.");
                        } else {
                            webview.Deferred deferred;
                            // The deferred value is taken and cleared, and the delegate set, in
                            // one locked step; a null deferred then fails the requireNonNull.
                            synchronized (provider) {
                                deferred = provider.deferred;
                                provider.deferred = null;
                                provider.delegate = pending;
                            }
                            Objects.requireNonNull(deferred);
                            return;
                        }
                    }
                case 13:
                    addResult();
                    return;
                case 14:
                    {
                        executors.PriorityTask task = (executors.PriorityTask) this.first;
                        Runnable runnable = (Runnable) this.second;
                        // Priority and optional strict-mode policy are applied to the calling
                        // thread before the wrapped runnable runs.
                        android.os.Process.setThreadPriority(task.priority);
                        StrictMode.ThreadPolicy threadPolicy = task.threadPolicy;
                        if (threadPolicy != null) {
                            StrictMode.setThreadPolicy(threadPolicy);
                        }
                        runnable.run();
                        return;
                    }
                case 15:
                    {
                        Callable callable = (Callable) this.first;
                        futures.SettableResult result = ((work.TaskWrapper) this.second).result;
                        try {
                            // Normal return completes the result; any Exception fails it, while an
                            // Error passes to the outer rethrow.
                            result.complete(callable.call());
                            return;
                        } catch (Exception e) {
                            result.fail(e);
                            return;
                        }
                    }
                case 16:
                    {
                        imaging.Capture capture = (imaging.Capture) this.first;
                        ImageProxy image = (ImageProxy) this.second;
                        imaging.Result result = capture.result;
                        // Each capture case first runs ThreadGuard.check().
                        ThreadGuard.check();
                        // A result that already completed has no consumer, so the image is closed
                        // here rather than leaked.
                        if (result.completed) {
                            image.close();
                        } else {
                            // The capture state future must already be done; finish() then marks
                            // the result before the image goes to the sink as SinkTask kind 0.
                            preconditions.Checks.require("onImageCaptured() must be called before onFinalResult()", result.state.future.isDone());
                            result.finish();
                            imaging.Sink sink = result.sink;
                            sink.executor.execute(new imaging.SinkTask(sink, image, 0));
                        }
                        return;
                    }
                case 17:
                    {
                        imaging.Capture capture = (imaging.Capture) this.first;
                        results.SavedOutput output = (results.SavedOutput) this.second;
                        imaging.Result result = capture.result;
                        ThreadGuard.check();
                        if (!result.completed) {
                            preconditions.Checks.require("onImageCaptured() must be called before onFinalResult()", result.state.future.isDone());
                            result.finish();
                            imaging.Sink sink = result.sink;
                            // Delivery is chained to case 22 on the sink's executor.
                            sink.executor.execute(new TaskDispatcher(22, sink, output));
                            return;
                        }
                        return;
                    }
                case 18:
                    {
                        imaging.Capture capture = (imaging.Capture) this.first;
                        Bitmap bitmap = (Bitmap) this.second;
                        imaging.Result result = capture.result;
                        ThreadGuard.check();
                        // Unlike cases 16, 17 and 19, the bitmap path does not finish the result;
                        // it only forwards the bitmap as SinkTask kind 1.
                        if (!result.completed) {
                            imaging.Sink sink = result.sink;
                            sink.executor.execute(new imaging.SinkTask(sink, bitmap, 1));
                            return;
                        }
                        return;
                    }
                case 19:
                    {
                        imaging.Capture capture = (imaging.Capture) this.first;
                        CapturedImage image = (CapturedImage) this.second;
                        imaging.Result result = capture.result;
                        ThreadGuard.check();
                        if (!result.completed) {
                            preconditions.Checks.require("onImageCaptured() must be called before onFinalResult()", result.state.future.isDone());
                            result.finish();
                            ThreadGuard.check();
                            imaging.Sink sink = result.sink;
                            // Delivery is chained to case 21 on the sink's executor.
                            sink.executor.execute(new TaskDispatcher(21, sink, image));
                            return;
                        }
                        return;
                    }
                case 20:
                    {
                        imaging.Registry registry = (imaging.Registry) this.first;
                        // Drops the given result from the registry's pending collection.
                        registry.pending.remove((imaging.Result) this.second);
                        return;
                    }
                case 21:
                    {
                        imaging.Sink sink = (imaging.Sink) this.first;
                        CapturedImage image = (CapturedImage) this.second;
                        CaptureCallback callback = sink.callback;
                        // A null callback on the sink throws instead of delivering.
                        if (callback != null) {
                            callback.onCaptured(image);
                            return;
                        }
                        throw new IllegalStateException("One and only one callback is allowed.");
                    }
                case 22:
                    {
                        imaging.Sink sink = (imaging.Sink) this.first;
                        results.SavedOutput output = (results.SavedOutput) this.second;
                        CaptureCallback callback = sink.callback;
                        // Output is only null-checked; what is delivered is the callback file's
                        // absolute path together with its reply.
                        Objects.requireNonNull(callback);
                        Objects.requireNonNull(output);
                        files.FileResults.deliver(callback.file.getAbsolutePath(), callback.reply);
                        return;
                    }
                case 23:
                    {
                        camera.ListenerBinding binding = (camera.ListenerBinding) this.first;
                        androidx.lifecycle.Observer observer = (androidx.lifecycle.Observer) this.second;
                        // Stops the observer watching the bound camera's info.
                        binding.camera().info().unobserve(observer);
                        return;
                    }
                case 24:
                    {
                        camera.CameraUnit unit = (camera.CameraUnit) this.first;
                        // Registers second with the unit's info as a session callback.
                        unit.info().register((camera.SessionCallback) this.second);
                        return;
                    }
                case 25:
                    removeListener();
                    return;
                case 26:
                    {
                        camera.Future future = (camera.Future) this.first;
                        camera.FutureCallback callback = (camera.FutureCallback) this.second;
                        Exception error;
                        try {
                            // Never thrown; lets the checked exceptions be caught below.
                            if (false) {
                                throw (ExecutionException) null;
                            }
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            // onSuccess gets the holder's current value; onError receives
                            // whichever of the two checked exceptions is caught.
                            callback.onSuccess(future.holder.value);
                            return;
                        } catch (ExecutionException e) {
                            error = e;
                        } catch (InterruptedException e) {
                            error = e;
                        }
                        callback.onError(error);
                        return;
                    }
                case 27:
                    onSurfaceTerminated();
                    return;
                case 28:
                    {
                        observe.LiveSource liveSource = (observe.LiveSource) this.first;
                        futures.Completer completer = (futures.Completer) this.second;
                        camera.ValueHolder holder = liveSource.liveData.getValue();
                        // A null LiveData value means none has been set yet, so the completer
                        // fails; otherwise it completes with the holder's value.
                        if (holder == null) {
                            completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                            return;
                        } else {
                            completer.set(holder.value);
                            return;
                        }
                    }
                default:
                    {
                        Map.Entry entry = (Map.Entry) this.first;
                        camera.ValueHolder holder = (camera.ValueHolder) this.second;
                        // The entry key is the callback; the holder must be non-null before its
                        // value is passed on.
                        camera.FutureCallback callback = (camera.FutureCallback) entry.getKey();
                        Objects.requireNonNull(holder);
                        callback.onSuccess(holder.value);
                        return;
                    }
            }
        } catch (Throwable th) {
            // Rethrows without wrapping, so callers see the original exception type.
            throw sneakyThrow(th);
        }
    }

    /**
     * Builds a case-8 task from router and format, which stores the format on the router's player
     * when run.
     */
    public TaskDispatcher(video.Router router, media.Format format, player.Evaluation evaluation) {
        this.opcode = 8;
        this.first = router;
        this.second = format;
    }

    /**
     * Same unchecked rethrow helper as in the slot class; the inferred T lets checked throwables
     * pass undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
