/*
 * Sets up the picker screen and, when the launching intent names a country code, fills a header
 * with that country's flag bitmap and name. With no code, or one that CountryRepository does not
 * find, the header keeps its layout defaults.
 */
package x.free.call.ui.country;

import android.os.Bundle;
import android.os.vo.Country;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.App;
import unnamed.ComponentContext;
import unnamed.CountryRepository;
import unnamed.ImageLoader;

import x.free.call.R;
import x.free.call.ui.AbsSearchBarComponent;

/**
 * The country picker: the search bar over CountriesFragment's list, which returns the picked
 * country to the caller as the activity's result.
 */
public final class ChooseCountryComponent extends AbsSearchBarComponent {

    /**
     * The header: flag and name of the country the picker was opened with.
     */
    public ImageView countryIcon;

    /**
     * ButterKnife binds this together with countryIcon in onCreate; both are null before that.
     */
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
        // Binding must come after setContentLayout so that the header views exist in the activity.
        ButterKnife.bind(this, getActivity());
        appBar().setHomeAsUp(true);
        String code = getIntentValue().getStringExtra("c33489349");
        Country country = code == null ? null : CountryRepository.INSTANCE.findByCode(code);
        if (country != null) {
            countryIcon.setImageBitmap(ImageLoader.INSTANCE.loadBitmap(App.instance, country.getFileName()));
            countryName.setText(country.getName());
        }
    }
}
