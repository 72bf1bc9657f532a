package unnamed;

/**
 * What a server request shows while it runs; requests made without one pass null.
 */
public interface RequestParams {
}
