/*
 * Asks the server once, in onCreate, for the rated destinations. It lists each as two lines: the
 * name with its calling code, then the credits a minute. Names come from the bundled country list,
 * matched by file name, and fall back to the file name itself.
 */
package x.free.call.ui.coin;

import android.os.Bundle;
import android.os.vo.CommRespone;
import android.os.vo.Country;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.CallService;
import unnamed.ComponentContext;
import unnamed.CountryRepository;
import unnamed.ServiceLocator;

import x.free.call.R;
import x.free.call.ui.TitleComponent;

/**
 * The call rates screen: each destination the server rates, by its name in the bundled country
 * list, with its calling code and credits a minute.
 */
public final class CallRateComponent extends TitleComponent {

    public CallRateComponent(ComponentContext component) {
        super(component, R.string.title_call_rates, R.layout.activity_call_rates);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ServiceLocator client = ServiceLocator.instance.get();
        client.request(client.create(CallService.class).queryCallRates(), null,
                new ApiCallback<CommRespone<List<Country>>>() {
                    @Override
                    public void onNext(CommRespone<List<Country>> value) {
                        // Any code but 200 leaves the list empty, with no message.
                        if (value.getCode() == 200) {
                            showRates(value.getData());
                        }
                    }
                });
    }

    private void showRates(List<Country> rates) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Country rate : rates) {
            String name = rate.getFileName();
            // A full scan for every rate; if several countries share the file name, the last one's
            // name is used.
            for (Country country : CountryRepository.INSTANCE.getCountries()) {
                if (country.getFileName().equals(rate.getFileName())) {
                    name = country.getName();
                }
            }
            Map<String, String> row = new HashMap<>();
            row.put("name", name + " " + getStringFormatted(R.string.country_code_format, rate.getCode()));
            // Credits arrive as text and are parsed for the format: the text 12 gives 12 credits a
            // minute in the string's wording.
            row.put("rate", getStringFormatted(R.string.credits_per_min, Integer.parseInt(rate.getCredits())));
            rows.add(row);
        }
        ListView list = findView(R.id.call_rates);
        // SimpleAdapter maps each row's name and rate keys to the two text lines of the system
        // list item.
        list.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "rate"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
