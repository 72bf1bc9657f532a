package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one server reply. Unless built with false, a failure is also logged as "Api_Error".
 */
public class ApiCallback<T> implements Observer<T> {
    public final boolean logError;
    public Disposable disposable;

    public ApiCallback() {
        this(true);
    }

    public ApiCallback(boolean logError) {
        this.logError = logError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
        if (logError) {
            Analytics.logEvent("Api_Error", e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
