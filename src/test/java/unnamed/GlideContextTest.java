/*
 * Checks the target building and transcode-factory lookup in GlideContext. Only the target factory
 * and the factory map matter for these calls, so every other constructor argument is null or zero.
 * The lookup returns the exact class's entry, a superclass's entry for an unlisted subclass, or
 * the shared default for an unrelated class.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideContextTest {

    @Test
    public void buildsTargetsAndPicksTranscodeFactories() {
        TransitionOptions<?, ?> bitmaps = new GenericTransitionOptions<>();
        TransitionOptions<?, ?> drawables = new GenericTransitionOptions<>();
        Map<Class<?>, TransitionOptions<?, ?>> factories = new HashMap<>();
        factories.put(BitmapDrawable.class, bitmaps);
        factories.put(Drawable.class, drawables);
        GlideContext glide = new GlideContext(RuntimeEnvironment.getApplication(), null, null,
                new ImageViewTargetFactory(), null, factories, null, null, false, 0);

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The ImageViewTargetFactory wraps the given view, so the target hands back that same
        // view.
        assertSame(view, glide.buildTarget(view, Drawable.class).getView());

        assertSame(bitmaps, glide.getTranscodeFactory(BitmapDrawable.class));
        // ColorDrawable has no entry of its own and is matched through its superclass Drawable. It
        // matches no other key, so the result does not depend on HashMap order.
        assertSame(drawables, glide.getTranscodeFactory(ColorDrawable.class));
        // String matches no key at all, so the class-wide default factory is returned.
        assertSame(GlideContext.defaultTranscodeFactory, glide.getTranscodeFactory(String.class));
    }
}
