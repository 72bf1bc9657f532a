/*
 * Application-scoped context that carries the shared pieces a Glide request needs: the array pool,
 * registry, engine, listeners, log settings and per-class transition options. The constructor
 * wraps the application context of whatever it is given, not that context itself. Requests look up
 * transition options by resource class through getTranscodeFactory. They obtain default request
 * options through getDefaultRequestOptions, which builds them from builderFactory on first use.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.List;
import java.util.Map;

public class GlideContext extends ContextWrapper {
    /**
     * Fallback that getTranscodeFactory returns when no registered class matches.
     */
    public static final TransitionOptions<?, ?> defaultTranscodeFactory = new GenericTransitionOptions<>();
    public final ArrayPool arrayPool;
    public final Glide.RequestOptionsFactory builderFactory;
    public final Engine engine;
    public final ImageViewTargetFactory imageViewTargetFactory;
    public final boolean isLoggingRequestOrigins;
    public final List<RequestListener<Object>> listeners;
    public final int logLevel;
    public final Registry registry;
    /**
     * Stays null until getDefaultRequestOptions first builds it; that method holds this object's
     * monitor while reading and setting it.
     */
    public RequestOptions requestOptions;
    public final Map<Class<?>, TransitionOptions<?, ?>> transcodeFactories;

    public GlideContext(Context context, ArrayPool arrayPool, Registry registry, ImageViewTargetFactory imageViewTargetFactory,
            Glide.RequestOptionsFactory builderFactory, Map<Class<?>, TransitionOptions<?, ?>> transcodeFactories,
            List<RequestListener<Object>> listeners, Engine engine, boolean isLoggingRequestOrigins, int logLevel) {
        super(context.getApplicationContext());
        this.arrayPool = arrayPool;
        this.registry = registry;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.builderFactory = builderFactory;
        this.listeners = listeners;
        this.transcodeFactories = transcodeFactories;
        this.engine = engine;
        this.isLoggingRequestOrigins = isLoggingRequestOrigins;
        this.logLevel = logLevel;
    }

    public <X> ViewTarget<ImageView, X> buildTarget(ImageView imageView, Class<X> cls) {
        return this.imageViewTargetFactory.buildTarget(imageView, cls);
    }

    public ArrayPool getArrayPool() {
        return this.arrayPool;
    }

    /**
     * An exact class match wins. Otherwise every entry whose key is a supertype of cls is checked,
     * and the last match in the map's iteration order is kept: with Object and Number both
     * registered, looking up Integer returns whichever of the two is iterated later. The shared
     * default is returned when nothing matches.
     */
    public <T> TransitionOptions<?, T> getTranscodeFactory(Class<T> cls) {
        TransitionOptions transitionOptions = this.transcodeFactories.get(cls);
        if (transitionOptions == null) {
            for (Map.Entry entry : this.transcodeFactories.entrySet()) {
                if (((Class) entry.getKey()).isAssignableFrom(cls)) {
                    transitionOptions = (TransitionOptions) entry.getValue();
                }
            }
        }
        return transitionOptions == null ? (TransitionOptions<?, T>) defaultTranscodeFactory : transitionOptions;
    }

    public List<RequestListener<Object>> getListeners() {
        return this.listeners;
    }

    /**
     * The options are built once under the lock and then locked, so callers must clone them before
     * changing them; later calls return the same object.
     */
    public synchronized RequestOptions getDefaultRequestOptions() {
        if (this.requestOptions == null) {
            RequestOptions options = this.builderFactory.build();
            options.lock();
            this.requestOptions = options;
        }
        return this.requestOptions;
    }

    public Engine getEngine() {
        return this.engine;
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    public Registry getRegistry() {
        return this.registry;
    }

    /**
     * Reports the isLoggingRequestOrigins flag passed to the constructor, not anything derived
     * from logLevel.
     */
    public boolean isLoggingEnabled() {
        return this.isLoggingRequestOrigins;
    }
}
