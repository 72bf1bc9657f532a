/*
 * Looks up each required view under the given root and stores it in the matching public field of
 * CallResultComponent. Utils.findRequiredView and findRequiredViewAsType fail when an id is absent
 * or has the wrong type, and the quoted field name appears in the resulting error message.
 */
package x.free.call.ui.dialing;

import android.view.View;
import android.widget.TextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import butterknife.internal.Utils;

import x.free.call.R;
import x.free.call.ui.AbsAppBarComponent_ViewBinding;

public final class CallResultComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
  public CallResultComponent_ViewBinding(CallResultComponent component, View view) {
    // The base class binds the app bar's own fields before the fields of this screen are assigned.
    super(component, view);

    component.tv_phone_num_hg = Utils.findRequiredViewAsType(view, R.id.tv_phone_num_hg, "field 'tv_phone_num_hg'", TextView.class);
    component.tv_integral_hg = Utils.findRequiredViewAsType(view, R.id.tv_integral_hg, "field 'tv_integral_hg'", TextView.class);
    component.tv_minute_hg = Utils.findRequiredViewAsType(view, R.id.tv_minute_hg, "field 'tv_minute_hg'", TextView.class);
    component.view_rate_hangup = Utils.findRequiredView(view, R.id.view_rate_hangup, "field 'view_rate_hangup'");
    component.ll_result_progress = Utils.findRequiredView(view, R.id.ll_result_progress, "field 'll_result_progress'");
    component.ll_result_content = Utils.findRequiredView(view, R.id.ll_result_content, "field 'll_result_content'");
    // This bar gets its listener later in setupViews, so the binding order does not matter for
    // ratings.
    component.rb_star_hang_up = Utils.findRequiredViewAsType(view, R.id.rb_star_hang_up, "field 'rb_star_hang_up'", MaterialRatingBar.class);
  }
}
