/*
 * Binds the fastscroller view into the fragment after the base binding runs; Butter Knife's
 * findRequiredViewAsType throws if the view is missing or of another type.
 */
package x.free.call.ui.recents;

import android.view.View;

import butterknife.internal.Utils;

import x.free.call.R;
import x.free.call.ui.base.AbsRecyclerViewFragment_ViewBinding;
import x.free.call.ui.base.FastScroller;

public class EnhancedRecentsFragment_ViewBinding extends AbsRecyclerViewFragment_ViewBinding {

  public EnhancedRecentsFragment_ViewBinding(EnhancedRecentsFragment target, View source) {
    super(target, source);

    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'mFastScroller'", FastScroller.class);
  }
}
