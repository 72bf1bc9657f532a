package x.free.call.ui.country;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.ComponentContext;

import x.free.call.R;
import x.free.call.ui.AbsSearchBarComponent;

/**
 * The country picker: the search bar over CountriesFragment's list, which returns the picked
 * country to the caller as the activity's result.
 */
public final class ChooseCountryComponent extends AbsSearchBarComponent {

    /**
     * Bound when the layout has them; this one has not.
     */
    public ImageView countryIcon;

    public TextView countryName;

    public ChooseCountryComponent(ComponentContext component) {
        super(component);
        pageName = "choose_country";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setAppBarMode(1);
        setContentLayout(R.layout.activity_choose_country);
        ButterKnife.bind(this, getActivity());
        appBar().setHomeAsUp(true);
    }
}
