package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Loader of Resource<T> values. load returns an EncodeStrategy for the given options.
 */
public interface Loader<T> extends Encoder<Resource<T>> {
    EncodeStrategy load(Options options);
}
