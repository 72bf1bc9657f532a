/*
 * Binds the fast scroller and the empty-state views into a CountriesFragment after the parent
 * class's bindings. Each lookup is required, so a layout missing any of these ids fails during
 * binding rather than leaving a field null.
 */
package x.free.call.ui.country;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import x.free.call.ui.base.AbsRecyclerViewFragment_ViewBinding;
import x.free.call.ui.base.FastScroller;

/**
 * Supplies mFastScroller and the empty-state views, which setupRecyclerView and setData use
 * without null checks.
 */
public class CountriesFragment_ViewBinding extends AbsRecyclerViewFragment_ViewBinding {
  public CountriesFragment_ViewBinding(CountriesFragment target, View source) {
    super(target, source);

    target.mFastScroller = Utils.findRequiredViewAsType(source, 2131296594, "field 'mFastScroller'", FastScroller.class);
    target.mEmptyState = Utils.findRequiredView(source, 2131296577, "field 'mEmptyState'");
    target.mEmptyTitle = Utils.findRequiredViewAsType(source, 2131296578, "field 'mEmptyTitle'", TextView.class);
    target.mEmptyDesc = Utils.findRequiredViewAsType(source, 2131296575, "field 'mEmptyDesc'", TextView.class);
  }
}
