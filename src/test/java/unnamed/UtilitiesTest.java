/*
 * Unit checks for small helpers, run under Robolectric where they touch Android. The helpers are a
 * numbering thread factory, the main-thread executor, a debug string builder, a URL-safe base64
 * hash writer, an order-sensitive slot array, a dismiss listener, a lifecycle-callback dispatcher
 * and a cached read-only map. Each test builds its helper directly and needs no shared setup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import io.reactivex.internal.schedulers.NonBlockingThread;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void namedThreadFactoryNumbersDaemonsOfItsPriority() {
        // The arguments are the name prefix, the thread priority and the daemon flag. Numbering
        // starts at 1 and rises by one per thread, so names run io-1, io-2.
        NamedThreadFactory factory = new NamedThreadFactory("io", 3, true);
        // A null runnable is accepted here; only the thread's name, flags and type are checked.
        Thread first = factory.newThread(null);
        assertEquals("io-1", first.getName());
        assertEquals("io-2", factory.newThread(null).getName());
        assertTrue(first.isDaemon());
        assertEquals(3, first.getPriority());
        // The thread also implements RxJava's NonBlockingThread marker type.
        assertTrue(first instanceof NonBlockingThread);
    }

    @Test
    public void mainExecutorRunsOnTheMainLooper() {
        Looper[] ran = {null};
        // execute only queues the task. Idling the main looper runs it, and the looper seen inside
        // must be the main one.
        ThreadPools.getMainExecutor().execute(() -> ran[0] = Looper.myLooper());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), ran[0]);
    }

    @Test
    public void toStringBuilderListsValuesWithArraysExpanded() {
        // Values are joined with a comma and a space inside the braces after the name. The int
        // array prints as its elements, and null prints as the word null.
        assertEquals("P{1, [1, 2], null}", new ToStringBuilder("P").add(1).add(new int[]{1, 2}).add(null).toString());
    }

    @Test
    public void hashManagerReturnsUrlSafeBase64OfWhatWasWritten() throws Exception {
        HashManager hash = new HashManager();
        // Worked example: the bits of 0xfb 0xff split into 6-bit groups 62, 63, 60. Standard
        // base64 gives +/8=, and the URL-safe alphabet swaps + for - and / for _, giving -_8= with
        // padding kept.
        hash.writeBytes(new byte[]{(byte) 0xfb, (byte) 0xff});
        assertEquals("-_8=", hash.toString());
    }

    @Test
    public void slotArrayComparesAndFindsItems() {
        Item a = new Item();
        Item b = new Item();
        SlotArray slots = new SlotArray(a, b);
        // Equality follows the items in order, so the same two items swapped are unequal.
        assertEquals(slots, new SlotArray(a, b));
        assertNotEquals(slots, new SlotArray(b, a));
        assertEquals(1, slots.indexOf(b));
        // An Item that was never added gives -1.
        assertEquals(-1, slots.indexOf(new Item()));
    }

    @Test
    public void exitListenerRunsTheCallbackWhenThereIsOne() {
        ViewModelHolder holder = new ViewModelHolder();
        // Dismissing while the holder has no callback must not throw.
        new ExitListener(holder).onDismiss();
        int[] runs = {0};
        holder.callback = () -> runs[0]++;
        // Only this second dismissal, made after the callback is set, runs it, so runs ends at
        // exactly one.
        new ExitListener(holder).onDismiss();
        assertEquals(1, runs[0]);
    }

    @Test
    public void activityCreatedCallbackPassesActivityAndState() {
        Activity activity = new Activity();
        Bundle state = new Bundle();
        List<Object> got = new ArrayList<>();
        // A dynamic proxy records which lifecycle method was called and its first two arguments,
        // so no real callbacks implementation is needed.
        Object callbacks = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> {
                    got.add(Arrays.asList(method.getName(), args[0], args[1]));
                    return null;
                });
        // The first constructor argument is null. Only the activity and the bundle are expected in
        // the forwarded call.
        new ActivityCreatedCallback(null, activity, state).invoke((Application.ActivityLifecycleCallbacks) callbacks);
        assertEquals(Arrays.asList("onActivityCreated", activity, state), got.get(0));
    }

    @Test
    public void stringMapHolderCachesOneReadOnlyCopy() {
        StringMapHolder holder = new StringMapHolder();
        holder.mutableMap.put("a", "1");
        // The first call builds the read-only copy. Later writes to mutableMap do not appear in
        // it, and the same instance comes back on the next call.
        Map<String, String> copy = holder.getReadOnlyMap();
        holder.mutableMap.put("b", "2");
        assertSame(copy, holder.getReadOnlyMap());
        assertEquals(1, copy.size());
        assertThrows(UnsupportedOperationException.class, () -> copy.put("c", "3"));
    }
}
