/*
 * Looks up a country row's photo, name, code and header views by raw resource id and assigns them
 * to the holder. Each lookup throws if the row lacks that id or its view has another type.
 */
package x.free.call.ui.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Fills the four fields that onBindViewHolder writes on every bind. unbind clears nothing, so the
 * fields keep their views.
 */
public class CountriesAdapter$CountryHolder_ViewBinding implements Unbinder {
  public CountriesAdapter$CountryHolder_ViewBinding(CountriesAdapter.CountryHolder target,
      View source) {
    // The quoted description is used only in the error message of a failed lookup.
    target.photo = Utils.findRequiredViewAsType(source, 2131296643, "field 'photo'", ImageView.class);
    target.countryName = Utils.findRequiredViewAsType(source, 2131296638, "field 'countryName'", TextView.class);
    target.countryCode = Utils.findRequiredViewAsType(source, 2131296646, "field 'countryCode'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, 2131296641, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
