/*
 * Shared Subscription that never emits anything. error uses it to give a subscriber an immediate
 * failure. Its queue methods describe a queue that is always empty, and offers are refused.
 */
package unnamed;

import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;

/**
 * Represents an empty subscription.
 */
public enum EmptySubscription implements QueueSubscription<Object> {
    INSTANCE;

    @Override
    public void request(long n) {
        // validate only checks n, reporting a non-positive value. No items follow, because there
        // are none to send.
        SubscriptionHelper.validate(n);
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean offer(Object v) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public int requestFusion(int mode) {
        // Grants only async fusion. For example, a request for SYNC|ASYNC returns ASYNC, and a
        // request for SYNC alone returns 0.
        return mode & ASYNC;
    }

    /**
     * With async fusion, null from poll together with isEmpty returning true means no value is
     * ever delivered.
     */
    @Override
    public Object poll() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {

    }

    @Override
    public String toString() {
        return "EmptySubscription";
    }

    /**
     * 报告给订阅者 发送错误
     */
    public static void error(Throwable e, Subscriber<?> s) {
        // onSubscribe must come before onError, as Reactive Streams requires, so the subscriber
        // gets a subscription before the terminal signal.
        s.onSubscribe(INSTANCE);
        s.onError(e);
    }
}
