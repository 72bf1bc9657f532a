// Stand-in for the app's client of its API server: each call of a service is answered by ApiServer, the server's replacement, and the reply reaches the caller's callback on the main thread, as a network reply would; a loading listener is shown before and hidden after.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import x.free.call.ui.dialing.LoadingListener;

public class ServiceLocator {
    public static final AtomicReference<ServiceLocator> instance = new AtomicReference<>(new ServiceLocator());

    private static final Scheduler mainThread =
        Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    /**
     * Each method of the service asks the server's method of the same name when subscribed.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            Method answer = ApiServer.class.getMethod(method.getName(), method.getParameterTypes());
            return Observable.fromCallable(() -> answer.invoke(ApiServer.instance, args));
        });
    }

    public <T> void request(Observable<T> call, Object loadingListener, Observer<T> callback) {
        LoadingListener loading = loadingListener instanceof LoadingListener ? (LoadingListener) loadingListener : null;
        if (loading != null) loading.showLoading();
        call.observeOn(mainThread).doFinally(() -> {
            if (loading != null) loading.hideLoading();
        }).subscribe(callback);
    }
}
