/*
 * Edit text for typed digits that keeps the soft keyboard from appearing. The text stays
 * selectable, and whenever focus or a touch would bring up the input method, that method is hidden
 * again.
 */
package x.free.call.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class DigitsEditText extends AppCompatEditText {
    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Suggestions are turned off by OR-ing the flag into whatever input type the XML already
        // set, so that type is kept.
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // This only stops the keyboard from opening on focus, which is why focus changes and
        // touches still hide it by hand.
        setShowSoftInputOnFocus(false);
        setTextIsSelectable(true);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while this view is the input method's active target, so no
        // other field's keyboard is touched.
        if (imm != null && imm.isActive( this )) {
            imm.hideSoftInputFromWindow( getApplicationWindowToken( ),
                    0);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore,
            int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles the touch first, because that is where the cursor moves and the
        // keyboard may be requested; hiding it afterwards undoes that request.
        boolean res = super.onTouchEvent(event);

        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive( this )) {
            imm.hideSoftInputFromWindow( getApplicationWindowToken( ),
                    0);
        }
        return res;
    }

}
