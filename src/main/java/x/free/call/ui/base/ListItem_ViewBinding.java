/*
 * Binds ListItem's title, description and icon views from the inflated row. All three are
 * required, so Butter Knife fails when any of them is missing from the layout.
 */
package x.free.call.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ListItem_ViewBinding implements Unbinder {
  public ListItem_ViewBinding(ListItem target, View source) {
    target.mTitleText = Utils.findRequiredViewAsType(source, 2131296647, "field 'mTitleText'", TextView.class);
    target.mDescText = Utils.findRequiredViewAsType(source, 2131296640, "field 'mDescText'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, 2131296642, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
