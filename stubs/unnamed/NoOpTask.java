// Stand-in for the ad SDK's task that does nothing, run to mark that inputs are done.
package unnamed;

public enum NoOpTask implements Runnable {
    INSTANCE;

    @Override
    public void run() {
    }
}
