package unnamed;

/**
 * Represents an empty subscription.
 */
public enum EmptySubscription implements SubscriptionQueue<Object> {
    INSTANCE;

    @Override
    public void request(long n) {
        Requester.validate(n);
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean offer(Object v) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public int requestFusion(int mode) {
        return mode & 2;
    }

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
    public static void error(Throwable e, Receiver<?> s) {
        s.onSubscribe(INSTANCE);
        s.onError(e);
    }
}
