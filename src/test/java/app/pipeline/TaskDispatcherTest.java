/*
 * Exercises TaskDispatcher opcode by opcode under Robolectric, which supplies the Android
 * HandlerThread, Process, StrictMode and LiveData used here. Callbacks record values or errors
 * into got, and futures.Completer is used where a result arrives through a future. Besides the
 * normal path, the tests cover null arguments, repeated calls, missing values and thrown
 * exceptions. Where a test leaves threads or executors running, it stops them itself.
 */
package app.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.HandlerThread;
import android.os.Process;
import android.os.StrictMode;

import androidx.lifecycle.MutableLiveData;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    final List<Object> got = new ArrayList<>();

    static void run(int opcode, Object first, Object second) {
        new TaskDispatcher(opcode, first, second).run();
    }

    /**
     * Builds a FutureCallback that records either outcome into got, so success values and errors
     * appear in the same list.
     */
    camera.FutureCallback recorder() {
        return new camera.FutureCallback() {
            @Override
            public void onSuccess(Object value) {
                got.add(value);
            }

            @Override
            public void onError(Throwable error) {
                got.add(error);
            }
        };
    }

    @Test
    public void sessionAndTransactionReachTheCallbackAndNullIsRefused() {
        camera.ResultCallback<Object> callback = got::add;
        Session session = new Session();
        Transaction transaction = new Transaction();
        run(0, session, callback);
        run(3, transaction, callback);
        // A null first argument throws NullPointerException for both opcodes. Because nothing is
        // added to got, only the session and the transaction appear at the end.
        assertThrows(NullPointerException.class, () -> run(0, null, callback));
        assertThrows(NullPointerException.class, () -> run(3, null, callback));
        assertEquals(List.of(session, transaction), got);
    }

    @Test
    public void workerShutdownClearsStoreAndStopsThread() throws Exception {
        engine.Pipeline pipeline = new engine.Pipeline(() -> got.add("flush"));
        records.Store store = pipeline.store;
        store.entries.put("k", "v");
        store.keys.add("k");
        store.values.add("v");
        store.listeners.add("l");
        store.count = 1;
        ExecutorService delegate = Executors.newSingleThreadExecutor();
        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        futures.Completer completer = new futures.Completer();
        // With a thread present, shutdown empties the whole store, resets count to zero, shuts the
        // delegate executor down, stops the thread and completes the future with null.
        run(1, new WorkerState(pipeline, thread, new LockedExecutor(delegate)), completer);
        assertTrue(store.entries.isEmpty() && store.keys.isEmpty() && store.values.isEmpty() && store.listeners.isEmpty());
        assertEquals(0, store.count);
        assertTrue(delegate.isShutdown());
        // The join is bounded so that a thread which fails to stop makes the next assertion fail
        // instead of hanging the test.
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertTrue(completer.future.isDone());
        assertNull(completer.future.get());
        // Without a thread the executor is left running.
        ExecutorService other = Executors.newSingleThreadExecutor();
        futures.Completer second = new futures.Completer();
        run(1, new WorkerState(pipeline, null, new LockedExecutor(other)), second);
        assertFalse(other.isShutdown());
        assertTrue(second.future.isDone());
        // The pipeline callback runs once per shutdown, whether or not a thread was given.
        assertEquals(List.of("flush", "flush"), got);
        // The executor left running by the second shutdown is stopped here so it does not outlive
        // the test.
        other.shutdown();
    }

    @Test
    public void resourcesReleaseInOrderAndDispatchReachesEvent() {
        // The first argument is released before the second. A null second argument is accepted, so
        // only 3 follows.
        run(2, (Releasable) () -> got.add(1), (Releasable) () -> got.add(2));
        run(2, (Releasable) () -> got.add(3), null);
        Event event = new Event();
        run(4, (Dispatch) got::add, event);
        assertEquals(List.of(1, 2, 3, event), got);
    }

    @Test
    public void providerAcceptsOnePending() {
        inject.Provider provider = new inject.Provider(new webview.Deferred() {});
        lazy.Pending pending = () -> "x";
        run(12, provider, pending);
        assertSame(pending, provider.delegate);
        assertNull(provider.deferred);
        // A second provide on the same provider throws, because the first call cleared deferred.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> run(12, provider, pending));
        assertEquals("provide() can be called only once.", e.getMessage());
        inject.Provider empty = new inject.Provider(null);
        // The provider with a null deferred throws, but delegate was already set before the throw.
        assertThrows(NullPointerException.class, () -> run(12, empty, pending));
        assertSame(pending, empty.delegate);
    }

    @Test
    public void resultSinkQueuesUntilValuesExist() {
        inject.ResultSink sink = new inject.ResultSink();
        lazy.Pending pending = () -> {
            got.add("get");
            return "value";
        };
        // While values is null, the pending item is only queued and its supplier is not called, so
        // got stays empty.
        run(13, sink, pending);
        assertEquals(List.of(pending), sink.queued);
        assertTrue(got.isEmpty());
        sink.values = new ArrayList<>();
        // Once values exists, the supplier is called and its result is appended.
        run(13, sink, pending);
        assertEquals(List.of("value"), sink.values);
    }

    @Test
    public void priorityTaskAppliesPriorityAndPolicyBeforeRunning() throws Exception {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().penaltyLog().build();
        // Priority and policy are applied to the running thread, so a separate thread keeps them
        // off the test runner's thread.
        Thread thread = new Thread(() -> {
            run(14, new executors.PriorityTask(Process.THREAD_PRIORITY_BACKGROUND, policy), (Runnable) () -> {
                got.add(Process.getThreadPriority(Process.myTid()));
                got.add(StrictMode.getThreadPolicy().toString());
            });
            // This task has a null policy, and the runnable still sees the earlier policy. A null
            // policy therefore leaves the thread's current policy as it is.
            run(14, new executors.PriorityTask(Process.THREAD_PRIORITY_DEFAULT, null), (Runnable) () -> got.add(StrictMode.getThreadPolicy().toString()));
        });
        thread.start();
        thread.join();
        assertEquals(List.of(Process.THREAD_PRIORITY_BACKGROUND, policy.toString(), policy.toString()), got);
    }

    @Test
    public void callableCompletesOrFailsItsResult() throws Exception {
        work.TaskWrapper ok = new work.TaskWrapper(new executors.TaskResult());
        // A value returned by the callable completes the wrapper's result.
        run(15, (java.util.concurrent.Callable<Object>) () -> "done", ok);
        assertEquals("done", ok.result.get());
        work.TaskWrapper failed = new work.TaskWrapper(new executors.TaskResult());
        Exception error = new Exception("boom");
        run(15, (java.util.concurrent.Callable<Object>) () -> {
            throw error;
        }, failed);
        // A thrown exception fails the result, and get wraps the same exception object as its
        // cause.
        ExecutionException e = assertThrows(ExecutionException.class, failed.result::get);
        assertSame(error, e.getCause());
    }

    @Test
    public void valuesReachFutureCallbacks() {
        run(26, new camera.Future(new camera.ValueHolder("a")), recorder());
        // Here the callback comes as the key of a map entry, and the holder is the second
        // argument.
        run(99, new AbstractMap.SimpleEntry<>(recorder(), null), new camera.ValueHolder("b"));
        // A null holder throws, so nothing further is recorded and got ends with only a and b.
        assertThrows(NullPointerException.class, () -> run(99, new AbstractMap.SimpleEntry<>(recorder(), null), null));
        assertEquals(List.of("a", "b"), got);
    }

    @Test
    public void liveDataValueCompletesOrFails() throws Exception {
        futures.Completer early = new futures.Completer();
        // A LiveData that has never held a value fails the future and does not leave it pending.
        run(28, new observe.LiveSource(new MutableLiveData<>()), early);
        ExecutionException e = assertThrows(ExecutionException.class, early.future::get);
        assertEquals("Observable has not yet been initialized with a value.", e.getCause().getMessage());
        futures.Completer later = new futures.Completer();
        run(28, new observe.LiveSource(new MutableLiveData<>(new camera.ValueHolder("v"))), later);
        assertEquals("v", later.future.get());
    }
}
