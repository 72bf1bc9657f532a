/*
 * Base for repositories. service builds an API interface from the shared ServiceLocator, and
 * request hands an observable built from it back to that same locator, so every subclass goes
 * through one client.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Reaches the app's API server through ServiceLocator.
 */
public abstract class BaseRepository {

    public final <S> S service(Class<S> type) {
        return ServiceLocator.instance.get().create(type);
    }

    /**
     * Sends the call; its reply or its failure reaches the callback.
     */
    public final <T> void request(Observable<T> call, ApiRequest request, Observer<T> callback) {
        ServiceLocator.instance.get().request(call, request, callback);
    }
}
