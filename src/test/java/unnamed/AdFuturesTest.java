/*
 * Tests the future-based plumbing of ad loading. It covers how AdRequestLoader ties each request's
 * result to its own load, and how a TaskBuilder stage waits for all its inputs before queuing work
 * on its pipeline executor. It also checks how connection-failure callbacks fail a future or reset
 * a ServiceConnector. The executor here only queues runnables, so each test decides when queued
 * work runs.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AdFuturesTest {
    /**
     * One unset future per built loader, in build order, so a test can complete one specific load.
     */
    private final List<SettableResult<Object>> loads = new ArrayList<>();
    private final List<Runnable> queued = new ArrayList<>();
    private final SettableResult<String> a = new SettableResult<>();
    private final SettableResult<String> b = new SettableResult<>();

    /**
     * Each build records a fresh future and returns an ad whose nested lambdas hand that same
     * future back to the loader.
     */
    private final AdLoaderFactory factory = request -> new AdLoaderBuilder() {
        @Override
        public void setConfig(AdLoadConfig config) {
        }

        @Override
        public AdLoaderAd<?> build() {
            SettableResult<Object> load = new SettableResult<>();
            loads.add(load);
            return () -> () -> load;
        }
    };

    @Test
    public void adLoaderKeepsLatestAdAndCompletesWhenItsUnitLoads() throws Exception {
        // Each request replaces the loader's current ad. A result completes only when its own load
        // does, so the first, superseded result stays pending after the second one loads.
        AdRequestLoader<AdLoaderAd<AdContent>, AdContent> loader = new AdRequestLoader<>();
        AdLoadResult<?> first = loader.handleRequest(null, factory);
        Object firstAd = loader.getAd();
        AdLoadResult<?> second = loader.handleRequest(null, factory);
        assertNotSame(firstAd, loader.getAd());
        assertFalse(second.isDone());

        loads.get(1).set("loaded");
        // The result is the ad that is current when its load finishes.
        assertSame(loader.getAd(), second.get(5, TimeUnit.SECONDS));
        assertFalse(first.isDone());
    }

    private PipelineStage<String> stage() {
        // Builds a stage over inputs a and b whose task joins their values, for example "x" and
        // "y" give "xy".
        return new TaskBuilder(new TaskPipeline(queued::add), "tag", Arrays.asList(a, b)).build(() -> a.get() + b.get());
    }

    @Test
    public void taskBuilderRunsOnPipelineExecutorAfterEveryInput() throws Exception {
        PipelineStage<String> stage = stage();
        // With only one input ready, nothing is queued yet.
        a.set("x");
        assertTrue(queued.isEmpty());
        b.set("y");
        // Both inputs are ready, so the task is queued but has not run; the future completes only
        // after the runnable is run by hand.
        assertFalse(stage.future.isDone());
        queued.get(0).run();
        assertEquals("xy", stage.future.get());
    }

    @Test
    public void taskBuilderFailsWhenAnInputFails() {
        PipelineStage<String> stage = stage();
        // A failed input fails the stage with the same cause, and the task is never queued.
        a.setException(new IllegalStateException("input failed"));
        b.set("y");
        assertTrue(queued.isEmpty());
        ExecutionException e = assertThrows(ExecutionException.class, stage.future::get);
        assertEquals("input failed", e.getCause().getMessage());
    }

    @Test
    public void connectionFailureFailsTheFuture() {
        SettableResult<Object> future = new SettableResult<>();
        // onConnectionFailed fails the future with an exception whose message is "Connection
        // failed.".
        new ConnectionFailureListener(null, future).onConnectionFailed(new ConnectionStatus());
        ExecutionException e = assertThrows(ExecutionException.class, future::get);
        assertEquals("Connection failed.", e.getCause().getMessage());
    }

    @Test
    public void resultCallbackClearsConnectorAndWakesWaiters() throws Exception {
        ServiceConnector connector = new ServiceConnector();
        connector.request = new ServiceRequest();
        connector.connection = new BoundConnection();
        Thread waiter = new Thread(() -> {
            synchronized (connector.lock) {
                try {
                    connector.lock.wait();
                } catch (InterruptedException ignored) {
                }
            }
        });
        waiter.start();
        // The waiter must be inside wait(), having released the lock, before the callback
        // notifies; a notify sent earlier would be lost and the waiter would hang.
        while (waiter.getState() != Thread.State.WAITING) {
            Thread.yield();
        }
        new ResultCallback(connector).onConnectionFailed(new ConnectionResultInfo());
        // The join has a bound, so a missing notify fails the isAlive check instead of hanging the
        // test.
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        // The failure callback clears both the request and the connection, as well as waking
        // waiters.
        assertNull(connector.request);
        assertNull(connector.connection);
    }
}
