/*
 * Wraps a Flowable so that cancelling a subscription runs the upstream cancel on the given
 * Scheduler rather than on the thread that called cancel. subscribeActual wraps each downstream
 * Subscriber in an UnsubscribeOnSubscriber. That wrapper hands itself downstream as the
 * Subscription and passes requests straight up. On the first cancel it sets its AtomicBoolean flag
 * and schedules a CancelTask. Once the flag is set, onNext and onComplete are dropped and onError
 * goes to RxJavaPlugins instead of downstream.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Cancels the upstream subscription on the given scheduler.
 */
public final class UnsubscribeOnPublisher<T> extends AbstractFlowableWithUpstream<T, T> {
    public final Scheduler scheduler;

    public UnsubscribeOnPublisher(Flowable<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new UnsubscribeOnSubscriber<T>(s, scheduler));
    }

    /**
     * The inherited AtomicBoolean is the cancelled flag, shared by cancel on the downstream side
     * and the signal methods on the upstream side.
     */
    public static final class UnsubscribeOnSubscriber<T> extends AtomicBoolean implements FlowableSubscriber<T>, Subscription {
        public final Subscriber<? super T> downstream;
        public final Scheduler scheduler;

        public Subscription upstream;

        public UnsubscribeOnSubscriber(Subscriber<? super T> actual, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // validate accepts only the first Subscription, so a second onSubscribe cannot replace
            // upstream or re-signal downstream.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void request(final long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            // compareAndSet lets only the first of any number of concurrent cancel calls schedule
            // the task, so upstream is cancelled at most once.
            if (compareAndSet(false, true)) {
                scheduler.scheduleDirect(new CancelTask());
            }
        }

        public final class CancelTask implements Runnable {
            @Override
            public void run() {
                upstream.cancel();
            }
        }

        @Override
        public void onComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        @Override
        public void onNext(T t) {
            if (!get()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            // After cancellation the error has no downstream to go to, so it is sent to the global
            // error handler rather than being lost.
            if (get()) {
                RxJavaPlugins.onError(t);
            } else {
                downstream.onError(t);
            }
        }
    }
}
