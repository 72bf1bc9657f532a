/*
 * Listeners enter through the builder's add methods, each wrapped with its executor in a
 * ListenerPair, and build() hands the builder's sets to a new module, whose getters return them to
 * the code that dispatches ad events. There are ten sets, one per listener kind, and the builder
 * starts each empty. The module also carries the optional request config and creates its event
 * dispatcher and clock tracker on first request, caching them in public fields.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Holds the listener sets and request config assembled by ListenerRegistryBuilder, plus a lazily
 * created dispatcher and clock tracker.
 */
public class ListenerSetModule {

  /* Listener sets */
  public final Set<ListenerPair<AdLifecycleListener>> lifecycleListeners;
  /**
   * final fixes which set is held, not its contents; the getters hand out this same mutable
   * HashSet, so a caller can still add or remove entries.
   */
  public final Set<ListenerPair<AdFailedListener>> failedListeners;
  public final Set<ListenerPair<AdEventListener>> eventListeners;
  public final Set<ListenerPair<AdOverlayListener>> overlayListeners;
  public final Set<ListenerPair<AdMetadataChangeListener>> metadataListeners;
  public final Set<ListenerPair<AppEventCallback>> appEventListeners;
  public final Set<ListenerPair<AdClickListener>> clickListeners;
  public final Set<ListenerPair<AdLoadedListener>> loadedListeners;
  public final Set<ListenerPair<AdImpressionListener>> impressionListeners;
  public final Set<ListenerPair<Consumer>> consumerListeners;

  /**
   * Unlike the sets, this is a value captured at construction, so setRequestConfig on the builder
   * afterwards doesn't reach an existing module.
   */
  public final AdRequestConfig requestConfig;

  /* Lazily created, cached objects */
  public ListenerBroadcaster cachedEventDispatcher;
  /**
   * Both caches are public and non-final, so setting one back to null makes the next getOrCreate
   * call build a fresh object.
   */
  public ClockTracker cachedClockTracker;

  public ListenerSetModule(ListenerRegistryBuilder builder) {
    // The sets are taken by reference, not copied, so listeners added to the builder after build()
    // still show up here.
    clickListeners = builder.clickListeners;
    loadedListeners = builder.loadedListeners;
    impressionListeners = builder.impressionListeners;
    consumerListeners = builder.consumerListeners;

    lifecycleListeners = builder.lifecycleListeners;
    failedListeners = builder.failedListeners;
    eventListeners = builder.eventListeners;
    overlayListeners = builder.overlayListeners;
    metadataListeners = builder.metadataListeners;
    appEventListeners = builder.appEventListeners;

    // Null unless setRequestConfig was called on the builder.
    this.requestConfig = builder.requestConfig;
  }

  public final Set<ListenerPair<AdLifecycleListener>> getLifecycleListeners() {
    // Returns the live set, not a copy.
    return lifecycleListeners;
  }

  public final Set<ListenerPair<AdFailedListener>> getFailedListeners() {
    return failedListeners;
  }

  public final Set<ListenerPair<AdEventListener>> getEventListeners() {
    return eventListeners;
  }

  public final Set<ListenerPair<AdOverlayListener>> getOverlayListeners() {
    return overlayListeners;
  }

  public final Set<ListenerPair<AdMetadataChangeListener>> getMetadataListeners() {
    return metadataListeners;
  }

  public final Set<ListenerPair<AppEventCallback>> getAppEventListeners() {
    return appEventListeners;
  }

  public final Set<ListenerPair<AdClickListener>> getClickListeners() {
    return clickListeners;
  }

  public final Set<ListenerPair<AdLoadedListener>> getLoadedListeners() {
    return loadedListeners;
  }

  public final Set<ListenerPair<AdImpressionListener>> getImpressionListeners() {
    return impressionListeners;
  }

  public final Set<ListenerPair<Consumer>> getConsumerListeners() {
    return consumerListeners;
  }

  public final AdRequestConfig getRequestConfig() {
    return requestConfig;
  }

  /**
   * The listeners argument is used only on the first call; later calls return the cached
   * dispatcher whatever set is passed.
   */
  public final ListenerBroadcaster getOrCreateDispatcher(Set<ListenerPair<AdEventListener>> listeners) {
    // A null check is the only guard, so the first result stays for the module's life unless the
    // field is reset.
    if (cachedEventDispatcher == null) {
      cachedEventDispatcher = new ListenerBroadcaster(listeners);
    }
    return cachedEventDispatcher;
  }

  /**
   * Likewise, only the first time source is used and later ones are ignored.
   */
  public final ClockTracker getOrCreateClockTracker(TimeSource timeSource) {
    // E.g. a first call with source A and a second with source B both return the tracker built
    // over A.
    if (cachedClockTracker == null) {
      cachedClockTracker = new ClockTracker(timeSource);
    }
    return cachedClockTracker;
  }

  /**
   * A builder for {@link ListenerSetModule}
   *
   */
  public static final class ListenerRegistryBuilder {
    /**
     * Every set starts empty, so a listener type nobody registers gives an empty set, not null.
     */
    public Set<ListenerPair<AdClickListener>> clickListeners = new HashSet<>();
    /**
     * HashSet keeps no insertion order, so listeners of one kind are iterated in no fixed order,
     * not in the order they were added.
     */
    public Set<ListenerPair<AdLifecycleListener>> lifecycleListeners = new HashSet<>();
    public Set<ListenerPair<AdLoadedListener>> loadedListeners = new HashSet<>();
    public Set<ListenerPair<AdImpressionListener>> impressionListeners = new HashSet<>();
    public Set<ListenerPair<AdFailedListener>> failedListeners = new HashSet<>();
    public Set<ListenerPair<AdEventListener>> eventListeners = new HashSet<>();
    public Set<ListenerPair<AdMetadataChangeListener>> metadataListeners = new HashSet<>();
    public Set<ListenerPair<AppEventCallback>> appEventListeners = new HashSet<>();
    public Set<ListenerPair<AdOverlayListener>> overlayListeners = new HashSet<>();
    public Set<ListenerPair<Consumer>> consumerListeners = new HashSet<>();

    public AdRequestConfig requestConfig;

    public final ListenerRegistryBuilder addLifecycleListener(
        AdLifecycleListener listener, Executor userExecutor) {
      // Each listener is stored with the executor passed alongside it; in a HashSet, repeated adds
      // collapse only if ListenerPair treats them as equal.
      lifecycleListeners.add(new ListenerPair<>(listener, userExecutor));
      // Returning this allows chaining, e.g. builder.addClickListener(a, e).addLoadedListener(b,
      // e).build().
      return this;
    }

    public final ListenerRegistryBuilder addFailedListener(
        AdFailedListener listener, Executor userExecutor) {
      // Unlike addLegacyListener, these methods don't check the field, so a set replaced by null
      // makes them throw NullPointerException.
      failedListeners.add(new ListenerPair<>(listener, userExecutor));
      return this;
    }

    public final ListenerRegistryBuilder addEventListener(
        AdEventListener listener, Executor userExecutor) {
      eventListeners.add(new ListenerPair<>(listener, userExecutor));
      return this;
    }

    public final ListenerRegistryBuilder addOverlayListener(
        AdOverlayListener listener, Executor userExecutor) {
      overlayListeners.add(new ListenerPair<>(listener, userExecutor));
      return this;
    }

    /**
     * The executor is whatever the caller passes; no default is filled in here.
     */
    public final ListenerRegistryBuilder addMetadataListener(AdMetadataChangeListener listener, Executor userExecutor) {
      metadataListeners.add(new ListenerPair<>(listener, userExecutor));
      return this;
    }

    public final ListenerRegistryBuilder addAppEventListener(AppEventCallback listener, Executor userExecutor) {
      appEventListeners.add(new ListenerPair<>(listener, userExecutor));
      return this;
    }

    /**
     * Wraps the delegate in an adapter and stores it among the app event listeners.
     */
    public final ListenerRegistryBuilder addLegacyListener(AppEventDelegate listener, Executor userExecutor) {
        // The field is public and may have been set to null; the listener is then dropped.
        if (appEventListeners != null) {
            // A new adapter is made per call, so the delegate is reached through the adapter and
            // is not stored directly.
            AppEventCallbackAdapter adapter = new AppEventCallbackAdapter();
            // The delegate is set before the pair enters the set, so no adapter is stored without
            // one.
            adapter.setDelegate(listener);
            // Stored in the same set as addAppEventListener entries, so getAppEventListeners
            // returns both kinds.
            appEventListeners.add(new ListenerPair<>(adapter, userExecutor));
        }

      return this;
    }

    public final ListenerRegistryBuilder addClickListener(AdClickListener listener, Executor userExecutor) {
      clickListeners.add(new ListenerPair<>(listener, userExecutor));
      return this;
    }

    public final ListenerRegistryBuilder addLoadedListener(AdLoadedListener listener, Executor userExecutor) {
      loadedListeners.add(new ListenerPair<>(listener, userExecutor));
      return this;
    }

    public final ListenerRegistryBuilder addImpressionListener(AdImpressionListener listener, Executor userExecutor) {
      impressionListeners.add(new ListenerPair<>(listener, userExecutor));
      return this;
    }

    public final ListenerRegistryBuilder setRequestConfig(AdRequestConfig requestConfig) {
      // The last call wins; passing null clears it again.
      this.requestConfig = requestConfig;
      return this;
    }

    /**
     * Each build() returns a new registry that shares this builder's sets.
     */
    public final ListenerSetModule build() {
      // Reassigning a builder field after build() doesn't change a built module, which kept the
      // old set; adding to that old set still reaches it.
      return new ListenerSetModule(this);
    }
  }
}
