/*
 * Checks that listener sets run each callback on the executor paired with it, and checks the
 * builder and registry in ListenerSetModule. The registry keeps one set for each of nine listener
 * kinds, wraps a legacy app-event listener in an adapter, and creates its dispatcher and clock
 * tracker once, returning the same object on later calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.junit.Test;

public class ListenerRegistriesTest {

    /**
     * Shared log of callback runs; a new list for each test.
     */
    private final List<String> log = new ArrayList<>();

    @Test
    public void eventsRunOnEachListenersOwnExecutor() {
        List<Runnable> queued = new ArrayList<>();
        Set<ListenerPair<AdEventListener>> events = new HashSet<>(Arrays.asList(
                new ListenerPair<>(() -> log.add("now"), AdExecutors.DIRECT),
                new ListenerPair<>(() -> log.add("later"), queued::add)));
        new ListenerBroadcaster(events).onEvent();
        Lifecycle lifecycle = () -> log.add("lifecycle");
        new SetListenerDispatcher(Collections.singleton(new ListenerPair<>(lifecycle, queued::add))).dispatchEvent();
        // Only the direct listener has run so far; the queued callbacks wait until the list is
        // drained.
        assertEquals(Arrays.asList("now"), log);
        queued.forEach(Runnable::run);
        // The queue runs in the order the runnables were added: the broadcaster's before the
        // dispatcher's. The set's iteration order cannot change this result, because the two
        // listeners go to different executors.
        assertEquals(Arrays.asList("now", "later", "lifecycle"), log);
    }

    @Test
    public void registryKeepsTheNineSetsAndMakesItsDispatcherAndTrackerOnce() {
        Executor e = AdExecutors.DIRECT;
        AppEventDelegate legacy = new AppEventDelegate() {};
        ListenerSetModule.ListenerRegistryBuilder builder = new ListenerSetModule.ListenerRegistryBuilder()
                .addLifecycleListener(new AdLifecycleListener() {}, e).addFailedListener(new AdFailedListener() {}, e)
                .addEventListener(() -> log.add("event"), e).addOverlayListener(new AdOverlayListener() {}, e)
                .addMetadataListener(new AdMetadataChangeListener() {}, e).addLegacyListener(legacy, e)
                .addClickListener(new AdClickListener() {}, e).addLoadedListener(new AdLoadedListener() {}, e);
        ListenerSetModule r = builder.build();
        // This listener is added after build, yet the registry's impression set holds it, so the
        // registry sees later changes to the builder's sets.
        builder.addImpressionListener(new AdImpressionListener() {}, e);
        for (Set<?> set : Arrays.asList(r.getLifecycleListeners(), r.getFailedListeners(), r.getEventListeners(),
                r.getOverlayListeners(), r.getMetadataListeners(), r.getAppEventListeners(), r.getClickListeners(),
                r.getLoadedListeners(), r.getImpressionListeners())) {
            assertEquals(1, set.size());
        }
        // The legacy listener is stored wrapped in an AppEventCallbackAdapter that keeps it as its
        // delegate.
        assertSame(legacy, ((AppEventCallbackAdapter) r.getAppEventListeners().iterator().next().listener).delegate);

        ListenerBroadcaster dispatcher = r.getOrCreateDispatcher(r.getEventListeners());
        // Once made, the dispatcher is returned for any argument, even an empty set.
        assertSame(dispatcher, r.getOrCreateDispatcher(Collections.emptySet()));
        dispatcher.onEvent();
        assertEquals(Arrays.asList("event"), log);
        // The clock tracker is cached the same way, so the later call with null still returns the
        // first tracker.
        assertSame(r.getOrCreateClockTracker(Clocks.defaultClock()), r.getOrCreateClockTracker(null));
    }
}
