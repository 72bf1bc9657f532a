// Stand-in for Play services' object wrapper: carries an object across a binder interface.
package unnamed;

public final class ObjectWrappers<T> extends RemoteObjectWrapper.Stub {
    public final T wrapped;

    private ObjectWrappers(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> RemoteObjectWrapper wrap(T object) {
        return new ObjectWrappers<>(object);
    }
}
