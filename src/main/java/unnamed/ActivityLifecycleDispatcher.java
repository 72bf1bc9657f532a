package unnamed;

/**
 * Source of the activity lifecycle events that ActivityCreatedCallback carries; the event keeps
 * no use of it.
 */
public class ActivityLifecycleDispatcher {
}
