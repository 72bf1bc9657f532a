// Stand-in for the mobile-ads SDK's listener task: hands its listener to the consumer when run.
package unnamed;

public final class ConsumerTask<T> implements Runnable {
    public final Consumer<T> consumer;
    public final T listener;

    public ConsumerTask(Consumer<T> consumer, T listener) {
        this.consumer = consumer;
        this.listener = listener;
    }

    @Override
    public void run() {
        consumer.accept(listener);
    }
}
