/*
 * Binds the invite screen's tip texts, pager, tab strip, invite button and popup texts after the
 * app bar. Each lookup is optional, so a view missing from the source leaves its field null, and
 * InviteComponent has to cope with null for each of the seven fields. A view of the wrong type
 * still throws.
 */
package x.free.call.ui.invite;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import x.free.call.R;
import x.free.call.ui.AbsAppBarComponent_ViewBinding;

/**
 * The super constructor binds the app bar first; the invite views are optional.
 */
public final class InviteComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
  public InviteComponent_ViewBinding(InviteComponent target, View source) {
    super(target, source);

    target.tv_num_1_tip_invite = Utils.findOptionalViewAsType(source, R.id.tv_num_1_tip_invite, "field 'tv_num_1_tip_invite'", TextView.class);
    target.tv_num_2_tip_invite = Utils.findOptionalViewAsType(source, R.id.tv_num_2_tip_invite, "field 'tv_num_2_tip_invite'", TextView.class);
    // The pager and the tab strip are looked up separately, so one can be bound while the other
    // stays null.
    target.vp_invite = Utils.findOptionalViewAsType(source, R.id.vp_invite, "field 'vp_invite'", ViewPager.class);
    target.tab_invite = Utils.findOptionalViewAsType(source, R.id.tab_invite, "field 'tab_invite'", SmartTabLayout.class);
    target.btn_invite = Utils.findOptionalViewAsType(source, R.id.btn_invite, "field 'btn_invite'", Button.class);
    target.tv_popup_invite_bonus = Utils.findOptionalViewAsType(source, R.id.tv_popup_invite_bonus, "field 'tv_popup_invite_bonus'", TextView.class);
    target.tv_popup_invite_text = Utils.findOptionalViewAsType(source, R.id.tv_popup_invite_text, "field 'tv_popup_invite_text'", TextView.class);
  }
}
