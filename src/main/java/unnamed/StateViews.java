/*
 * Both setState overloads act on the same container. One fills a state's icon, text and button;
 * the other picks which child shows. A caller therefore fills a state and then shows it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows one state of a container at a time: each child is a state, and a state made of an icon, a
 * text and a button (its first three children) can be filled in.
 */
public final class StateViews {

    private StateViews() {
    }

    /**
     * Fills state index with the icon and text resources; a button text of 0 hides its button,
     * otherwise the button shows it and runs onClick when tapped.
     */
    public static void setState(ViewGroup container, int index, int icon, int text, int buttonText,
                                Function1<View, Unit> onClick) {
        // Assumes the state is a ViewGroup holding an ImageView, then a TextView, then a TextView;
        // any other layout fails with ClassCastException.
        ViewGroup state = (ViewGroup) container.getChildAt(index);
        ((ImageView) state.getChildAt(0)).setImageResource(icon);
        ((TextView) state.getChildAt(1)).setText(text);
        TextView button = (TextView) state.getChildAt(2);
        button.setVisibility(buttonText == 0 ? View.GONE : View.VISIBLE);
        // The text is set only for a non-zero id, since 0 names no resource.
        if (buttonText != 0) {
            button.setText(buttonText);
        }
        // A null onClick removes any listener left over from an earlier fill.
        button.setOnClickListener(onClick == null ? null : onClick::invoke);
    }

    /**
     * Shows child index of the container and hides the others.
     */
    public static void setState(ViewGroup container, int index) {
        // An index outside the children hides every child.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }
}
