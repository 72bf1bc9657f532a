/*
 * Only the attribute constructor exists, so the view is made by inflating layout XML; otherwise it
 * is a plain FrameLayout.
 */
package x.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a screen renders its native ad into.
 */
public class NativeAdContainerView extends FrameLayout {
    public NativeAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
