/*
 * Clickable row with a title, an optional description and an icon, filled from its XML attributes.
 * The constructor reads those attributes, inflates the row layout into itself and binds the three
 * views with Butter Knife, then applies each value through its setter. When the description is
 * empty the description view is hidden and the row's minimum height drops from 72dp to 56dp.
 */
package x.free.call.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import unnamed.PermissionLogger;
import x.free.call.R;

/**
 * Common list item with a title, an optional description and an icon.
 */

public class ListItem extends ConstraintLayout {
    public TextView mTitleText;

    public TextView mDescText;

    public ImageView mIcon;

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array =
                context.obtainStyledAttributes(attrs, R.styleable.ListItem, 0, 0);
        String title = array.getString(2);
        String desc = array.getString(0);
        Drawable icon = array.getDrawable(1);
        // The typed array is recycled only after all three values have been read out.
        array.recycle();
        setClickable(true);
        setFocusable(true);
        LayoutInflater.from(getContext()).inflate(2131492990, this, true);
        if (desc != null) {
            desc.isEmpty();
        }
        // Binding has to follow the inflate and come before the setters, because the setters use
        // the bound fields.
        ButterKnife.bind(this);
        setTitle(title);
        setDescription(desc);
        setIcon(icon);
    }

    public void setDescription(String text) {
        // Null and empty text are handled the same way: the view becomes GONE, so the title takes
        // up the row.
        if (text == null || text.isEmpty()) {
            mDescText.setVisibility(View.GONE);
            setMinHeight((int) PermissionLogger.dpToPx(getContext(), 56.0f));
        } else {
            mDescText.setText(text);
            mDescText.setVisibility(View.VISIBLE);
            setMinHeight((int) PermissionLogger.dpToPx(getContext(), 72.0f));
        }
    }

    public void setIcon(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
    }

    public void setTitle(String text) {
        mTitleText.setText(text);
    }

}
