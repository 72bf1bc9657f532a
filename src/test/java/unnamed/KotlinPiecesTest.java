/*
 * Checks assorted coroutine, sequence and iterator helpers in isolation. It covers the order in
 * which a lock-free list head describes its ring, the context check in RestrictedCoroutine, single
 * use of an iterator-backed sequence and single yield of SingleElementIterator. It also checks
 * that cancelling a continuation runs its dispose handle, and that VoidFutureTask ends disposed
 * even when its task throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.reactivex.internal.schedulers.VoidFutureTask;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceUtils;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

public class KotlinPiecesTest {

    /**
     * A completion that supplies only a context and ignores any result, for building coroutine
     * objects without running them.
     */
    static Continuation<Object> completion(CoroutineContext context) {
        return new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return context; }
            @Override public void resumeWith(Object result) { }
        };
    }

    @Test
    public void lockFreeListHeadListsItsItemsInRingOrder() {
        LockFreeListHead head = new LockFreeListHead();
        LockFreeItem item = new LockFreeItem();
        LockFreeLinkedListNode plain = new LockFreeLinkedListNode();
        // The links form a ring from the head through both nodes and back to the head.
        head.next = item;
        item.next = plain;
        plain.next = head;
        // Only the LockFreeItem node shows up; the plain node in the same ring is skipped.
        assertEquals("List{Active}[" + item + "]", head.describe("Active"));
    }

    @Test
    public void restrictedCoroutineRefusesANonEmptyContext() {
        new RestrictedCoroutine(completion(EmptyCoroutineContext.INSTANCE)) {
            @Override protected Object invokeSuspend(Object result) { return null; }
        };
        // Any context other than the empty one, here the unconfined dispatcher, makes the
        // constructor throw.
        assertThrows(IllegalArgumentException.class, () -> new RestrictedCoroutine(completion(Dispatchers.getUnconfined())) {
            @Override protected Object invokeSuspend(Object result) { return null; }
        });
    }

    @Test
    public void sequenceCanBeWalkedOnce() {
        Sequence<Integer> sequence = SequenceUtils.asSequence(Arrays.asList(1, 2).iterator());
        assertEquals(1, (int) sequence.iterator().next());
        // The second request throws even though the first iterator was only partly used.
        assertThrows(IllegalStateException.class, sequence::iterator);
    }

    @Test
    public void singleElementIteratorYieldsOnce() {
        Iterator<?> it = new SingleElementIterator(null);
        // A null element is still yielded once; hasNext then turns false.
        assertEquals(null, it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
    }

    @Test
    public void cancellationDisposesTheHandle() {
        CancellableContinuationImpl<Object> task = new CancellableContinuationImpl<>(completion(EmptyCoroutineContext.INSTANCE), 1);
        boolean[] disposed = {false};
        CancellationUtils.disposeOnCancellation(task, () -> disposed[0] = true);
        // Cancelling runs the registered handle before cancel returns, so the flag is already set
        // when checked.
        task.cancel(null);
        assertTrue(disposed[0]);
    }

    @Test
    public void voidFutureTaskFinishesEvenWhenItsTaskThrows() {
        VoidFutureTask task = new VoidFutureTask(() -> {
            throw new IllegalStateException();
        });
        // call rethrows the task's exception, yet the task is still marked disposed afterwards.
        assertThrows(IllegalStateException.class, task::call);
        assertTrue(task.isDisposed());
    }
}
