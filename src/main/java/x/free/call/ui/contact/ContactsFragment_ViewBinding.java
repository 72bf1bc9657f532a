/*
 * Fills ContactsFragment's fast scroller, pinned header and error text fields from the inflated
 * layout, after the base binding has run for the shared recycler-view fields.
 */
package x.free.call.ui.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import x.free.call.R;
import x.free.call.ui.base.AbsRecyclerViewFragment_ViewBinding;
import x.free.call.ui.base.FastScroller;

public class ContactsFragment_ViewBinding extends AbsRecyclerViewFragment_ViewBinding {
    public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
        super(target, source);
        // Butterknife throws with the quoted field description if the view is missing or of
        // another type.
        target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fastScroller, "field 'mFastScroller'", FastScroller.class);
        target.mAnchoredHeader = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'mAnchoredHeader'", TextView.class);
        target.errorDescription = Utils.findRequiredViewAsType(source, R.id.error_description, "field 'errorDescription'", TextView.class);
    }
}
