/*
 * Checks two custom views at xhdpi density, where 1dp is 2px, so dp sizes inside the views become
 * exact pixel assertions. ListItem takes its title and description from attributes and lowers its
 * minimum height when the description is hidden. ShadowLayout pads and insets its content only on
 * the sides named by its shadow attributes, and its offsets shift the padding or the content rect.
 */
package x.free.call.ui.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import x.free.call.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ListItemTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void showsTitleAndDescriptionFromAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.li_title, "Rates")
                .addAttribute(R.attr.li_description, "Per minute")
                .build();
        ListItem item = new ListItem(activity, attrs);
        assertEquals("Rates", item.mTitleText.getText().toString());
        assertEquals("Per minute", item.mDescText.getText().toString());
        assertEquals(View.VISIBLE, item.mDescText.getVisibility());
        // At xhdpi, 144 px is 72 dp with a description, and 112 px below is 56 dp once the
        // description is gone.
        assertEquals(144, item.getMinHeight());

        // An empty description hides the text view (GONE) instead of leaving a blank line.
        item.setDescription("");
        assertEquals(View.GONE, item.mDescText.getVisibility());
        assertEquals(112, item.getMinHeight());
    }

    @Test
    public void shadowLayoutPadsOnlyItsShadowedSides() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sl_shadowRadius, "8px")
                .addAttribute(R.attr.sl_shadowSides, "left|bottom")
                .addAttribute(R.attr.sl_shadowDx, "3px")
                .build();
        ShadowLayout layout = new ShadowLayout(activity, attrs);
        // An exact 200 x 100 px measure fixes the size, so the content rect edges below can be
        // worked out from it.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Radius 8px plus 2dp (4.5px with rounding) gives 12 on each shadowed side; dx adds right,
        // and the unset dy defaults to dpToPx(0), 0.5px, which moves only the content rect.
        assertEquals(12, layout.getPaddingLeft());
        assertEquals(0, layout.getPaddingTop());
        // Only the 3 px dx pads the right side, since right is not a shadowed side here.
        assertEquals(3, layout.getPaddingRight());
        assertEquals(12, layout.getPaddingBottom());
        // The left edge keeps the unrounded 12.5 while the integer padding above is 12, so the
        // rect is not simply the padding.
        assertEquals(12.5f, layout.contentRect.left, 0.01f);
        assertEquals(87f, layout.contentRect.bottom, 0.01f);
        // The right edge is the 200 px width less the 3 px of dx.
        assertEquals(197f, layout.contentRect.right, 0.01f);
    }
}
