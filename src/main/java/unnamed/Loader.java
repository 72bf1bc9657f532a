package unnamed;

/**
 * Loader of Resource<T> values. load returns a LoadStrategy for the given options.
 */
public interface Loader<T> extends BaseLoader<Resource<T>> {
    LoadStrategy load(LoadOptions options);
}
