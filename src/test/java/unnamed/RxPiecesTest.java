/*
 * Exercises small reactive building blocks against RxJava's test helpers: an unsubscribe-on
 * wrapper, an empty subscription that reports an error, and a wrapper around an observable. The
 * first test installs global plugin hooks that count scheduled tasks and collect undeliverable
 * errors. resetPlugins clears them after every test so they never reach the next one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.internal.operators.flowable.UnsubscribeOnPublisher;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class RxPiecesTest {

    @After
    public void resetPlugins() {
        // RxJavaPlugins keeps its handlers in static state. Without this reset, the counting
        // schedule handler and the list-backed error handler would stay installed for later tests
        // in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void unsubscribeOnPublisherPassesSignalsThenCancelsOnceOnItsScheduler() {
        // Both quick checks use a TestScheduler that is never triggered, so every value and error
        // seen here must pass through without any scheduler work.
        new UnsubscribeOnPublisher<>(Flowable.range(1, 3), new TestScheduler()).test()
                .assertResult(1, 2, 3);
        new UnsubscribeOnPublisher<>(Flowable.<Integer>error(new IllegalStateException()), new TestScheduler()).test()
                .assertFailure(IllegalStateException.class);

        int[] scheduled = {0};
        List<Throwable> late = new ArrayList<>();
        // Counts each task handed to any scheduler and returns the runnable unchanged, so
        // scheduling still behaves normally while being observed.
        RxJavaPlugins.setScheduleHandler(r -> { scheduled[0]++; return r; });
        RxJavaPlugins.setErrorHandler(late::add);
        TestScheduler scheduler = new TestScheduler();
        PublishProcessor<Integer> source = PublishProcessor.create();
        TestSubscriber<Integer> downstream = new TestSubscriber<>();
        // The subscriber is built directly, not through subscribe, so the test can call cancel and
        // onError on it by hand.
        UnsubscribeOnPublisher.UnsubscribeOnSubscriber<Integer> s = new UnsubscribeOnPublisher.UnsubscribeOnSubscriber<>(downstream, scheduler);
        source.subscribe(s);
        source.onNext(1);
        // The second cancel must do nothing. The counter stays at 1 below, so only one
        // cancellation task is ever queued.
        s.cancel();
        s.cancel();
        // After cancel, value 2 no longer reaches downstream, yet upstream keeps its subscriber
        // until the scheduler runs the queued task.
        source.onNext(2);
        assertEquals(1, scheduled[0]);
        assertTrue(source.hasSubscribers());
        scheduler.triggerActions();
        assertFalse(source.hasSubscribers());
        IllegalStateException error = new IllegalStateException();
        // An error that arrives after cancellation is not delivered downstream. It goes to the
        // plugin error handler, which is how late receives this exact instance.
        s.onError(error);
        downstream.assertValuesOnly(1);
        assertSame(error, late.get(0));
    }

    @Test
    public void emptySubscriptionErrorSubscribesThenErrors() {
        TestSubscriber<Object> ts = new TestSubscriber<>();
        IllegalStateException error = new IllegalStateException();
        EmptySubscription.error(error, ts);
        ts.assertSubscribed().assertError(error);
    }

    @Test
    public void wrappedObservableHandsEachObserverToItsSource() {
        WrappedObservable<Integer> wrapped = new WrappedObservable<>(Observable.just(4, 5));
        // first subscribes before the second observer. Both getting the full 4, 5 shows that each
        // observer gets its own subscription to the source.
        TestObserver<Integer> first = wrapped.test();
        wrapped.test().assertResult(4, 5);
        first.assertResult(4, 5);
    }
}
