/*
 * Drives ButtonBackgroundHelper on a real MaterialButton with an inset, corner radius and stroke
 * width from attributes. It checks that the button gets a ripple background and extra top padding.
 * It also checks that the drawn corner stays at the radius plus half the stroke width as either
 * setter changes one of them, while the shared ShapeModel keeps the plain radius.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.button.ButtonBackgroundHelper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ButtonBackgroundHelperTest {

    /**
     * Reads the top-left corner size of a drawable's shape, evaluated against empty bounds.
     */
    static float corner(MaterialShapeDrawable drawable) {
        return drawable.getShapeAppearanceModel().getTopLeftCornerSize().getCornerSize(new RectF());
    }

    @Test
    public void buildsLayeredBackgroundAndKeepsSettersInStep() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        MaterialButton button = new MaterialButton(context);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.insetTop, "6px")
                .addAttribute(R.attr.cornerRadius, "8px")
                .addAttribute(R.attr.strokeWidth, "2px")
                .build();
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialButton);
        // Padding is read before the attributes load, so the inset can be checked as an increase
        // over this value.
        int top = button.getPaddingTop();
        ShapeModel model = new ShapeModel();
        ButtonBackgroundHelper helper = new ButtonBackgroundHelper(button, model);
        helper.loadFromAttributes(attributes);

        assertTrue(button.getBackground() instanceof RippleDrawable);
        assertEquals(top + 6, button.getPaddingTop());
        // 9 is the 8px radius plus half of the 2px stroke; the model passed in keeps the
        // unadjusted 8.
        assertEquals(9f, corner(helper.getMaterialShapeDrawable()), 0f);
        assertEquals(8f, model.getTopLeftCornerSize().getCornerSize(), 0f);

        helper.setStrokeWidth(4);
        // Widening the stroke to 4 makes the corner 8 + 4 / 2 = 10.
        assertEquals(10f, corner(helper.getStrokeMaterialShapeDrawable()), 0f);
        helper.setCornerRadius(10);
        // The new radius uses the current stroke: 10 + 4 / 2 = 12. The selectable layer follows in
        // step.
        assertEquals(12f, corner(helper.getMaterialShapeDrawable()), 0f);
        assertEquals(12f, corner((MaterialShapeDrawable) helper.getSelectableLayer()), 0f);
        helper.setStrokeWidth(6);
        // With radius 10 and stroke 6, the corner is 10 + 6 / 2 = 13, so stroke changes also
        // update the fill drawable.
        assertEquals(13f, corner(helper.getMaterialShapeDrawable()), 0f);
    }
}
