/*
 * Binds the country icon and name views into a ChooseCountryComponent after the parent bindings
 * run; both lookups are optional, so either field stays null when the layout lacks that view.
 */
package x.free.call.ui.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import x.free.call.ui.AbsSearchBarComponent_ViewBinding;

public final class ChooseCountryComponent_ViewBinding extends AbsSearchBarComponent_ViewBinding {
  public ChooseCountryComponent_ViewBinding(ChooseCountryComponent target, View source) {
    super(target, source);

    target.countryIcon = Utils.findOptionalViewAsType(source, 2131296534, "field 'countryIcon'", ImageView.class);
    target.countryName = Utils.findOptionalViewAsType(source, 2131296536, "field 'countryName'", TextView.class);
  }
}
