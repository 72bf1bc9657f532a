/*
 * Checks how EventBus ties an AdEventSubscription's lifetime to a lifecycle owner. One
 * subscription lasts until cancel is called, the others until their activity is destroyed. A
 * subscription for a single code receives only that code, along with its payload.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /**
     * A new activity is built and set up for each test instance, so subscriptions never outlive
     * their test.
     */
    private final ActivityController<AppCompatActivity> controller =
            Robolectric.buildActivity(AppCompatActivity.class).setup();
    private final List<Integer> received = new ArrayList<>();

    /**
     * Each call adds a separate subscription on the same activity, recording every event type it
     * sees.
     */
    private AdEventSubscription subscribe() {
        return EventBus.INSTANCE.subscribe(controller.get(), App.instance.getEventBus(), event -> {
            received.add(event.type);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Test
    public void subscriptionEndsWithItsOwnerOrOnCancel() {
        subscribe();
        AdEventSubscription cancelled = subscribe();
        App.instance.dispatch(934734011, null);
        cancelled.cancel();
        App.instance.dispatch(934734004, null);
        controller.pause().stop().destroy();
        App.instance.dispatch(934734001, null);
        // The first code reaches both subscriptions and the second reaches only the uncancelled
        // one. The last, sent after destroy, reaches none.
        assertEquals(Arrays.asList(934734011, 934734011, 934734004), received);
    }

    @Test
    public void codeSubscriptionGetsOnlyItsCodeWithPayload() {
        List<Object> payloads = new ArrayList<>();
        // This subscription is for one code only, and event.get() hands back the payload that was
        // passed to dispatch.
        EventBus.INSTANCE.subscribe(App.instance.getActivity(), 934734005, event -> {
            payloads.add(event.get());
            return kotlin.Unit.INSTANCE;
        });
        App.instance.dispatch(934734011, "other");
        App.instance.dispatch(934734005, "US");
        assertEquals(Arrays.asList("US"), payloads);
    }
}
