package unnamed;

/**
 * Observable that hands each observer straight to the wrapped source.
 *
 * @param <T> the value type
 */
public final class WrappedObservable<T> extends ObservableBase<T> {

  public final SourceBase<T> source;

  public WrappedObservable(SourceBase<T> source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(ObserverBase<? super T> observer) {
    source.subscribe(observer);
  }
}
