package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Collections;

import org.junit.Test;

public class ProvidersTest {

    private int reads;

    @Test
    public void providersBuildAnewFromTheirSourcesOnEveryGet() {
        DefaultEventListener listener = new DefaultEventListener();
        ListenerPair<AdEventListener> entry = ComponentProvider.provideComponent(null, listener);
        assertSame(listener, entry.listener);
        assertNotSame(entry, ComponentProvider.provideComponent(null, listener));

        AdTrackingListener tracking = new AdTrackingListener() {};
        TrackingListenerProvider trackers = new TrackingListenerProvider(null, () -> tracking);
        ListenerPair<?> pair = (ListenerPair<?>) trackers.get();
        assertSame(tracking, pair.listener);
        assertSame(AdExecutors.DIRECT, pair.executor);
        assertNotSame(pair, trackers.get());

        SettingsModel settings = new SettingsModel();
        DependencyFactory holders = DependencyFactory.create(() -> settings, () -> "n" + ++reads);
        assertSame(settings, ((DataHolder) holders.get()).settings);
        assertEquals("n2", ((DataHolder) holders.get()).name);

        Listener one = new Listener() {};
        ListenerSetFactory registries = ListenerSetFactory.create(
                () -> Collections.singleton(new ListenerPair<>(one, AdExecutors.DIRECT)));
        ListenerRegistry<?> registry = (ListenerRegistry<?>) registries.get();
        assertSame(AdExecutors.DIRECT, registry.listenerExecutors.get(one));
        assertNotSame(registry, registries.get());

        ValueProvider values = new ValueProvider(() -> ++reads);
        assertEquals(3, values.get());
        assertEquals(4, values.get());
    }

    @Test
    public void setProviderGivesTheConsumerSetAndRejectsNull() {
        ListenerRegistry2.ListenerRegistryBuilder builder = new ListenerRegistry2.ListenerRegistryBuilder();
        assertSame(builder.consumerListeners, new SetProvider(builder.build()).get());
        builder.consumerListeners = null;
        SetProvider nulls = new SetProvider(builder.build());
        assertEquals("Cannot return null from a non-@Nullable @Provides method",
                assertThrows(NullPointerException.class, nulls::get).getMessage());
    }
}
