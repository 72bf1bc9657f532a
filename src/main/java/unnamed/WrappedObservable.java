package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * Observable that hands each observer straight to the wrapped source.
 *
 * @param <T> the value type
 */
public final class WrappedObservable<T> extends Observable<T> {

  public final ObservableSource<T> source;

  public WrappedObservable(ObservableSource<T> source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    source.subscribe(observer);
  }
}
