// Stand-in for the app's client of its API server, which is not rebuilt: every call of a service fails, as the server cannot be reached, and the failure reaches the caller's callback.
package unnamed;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class ServiceLocator {
    public static final AtomicReference<ServiceLocator> instance = new AtomicReference<>(new ServiceLocator());

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
            (proxy, method, args) -> Observable.error(new IOException("no server: " + method.getName())));
    }

    public <T> void request(Observable<T> call, Object loadingListener, Observer<T> callback) {
        call.subscribe(callback);
    }
}
