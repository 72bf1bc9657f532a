/*
 * Dagger factory that pairs the provided AdTrackingListener with the direct executor in a new
 * ListenerPair on every get call. The module argument is not stored.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class TrackingListenerProvider implements Factory {
    public final Provider<AdTrackingListener> source;

    public TrackingListenerProvider(TrackingModule module, Provider<AdTrackingListener> source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        AdTrackingListener listener = this.source.get();
        ListenerPair<AdTrackingListener> entry = new ListenerPair<>(listener, AdExecutors.DIRECT);
        Intrinsics.checkNotNull(entry, "Cannot return null from a non-@Nullable @Provides method");
        return entry;
    }
}
