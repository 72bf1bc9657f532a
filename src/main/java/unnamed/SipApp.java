package unnamed;

/**
 * The app's SIP side: it hands account events to its observer.
 */
public class SipApp {

    private final SipAppObserver observer;

    public SipApp(SipAppObserver observer) {
        this.observer = observer;
    }

    public SipAppObserver getObserver() {
        return observer;
    }
}
