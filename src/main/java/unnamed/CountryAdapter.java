/*
 * Binds each recommended country code to a centered TextView that shows the code's display name
 * with its flag bitmap drawn above it. Views are built in code with no layout file, the holder
 * keeps the TextView, and each bind reads the code from the list and asks ImageLoader for the
 * flag.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.os.vo.RecommendCountry;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

/**
 * A grid of countries: each one's flag above its name. A null list shows none.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> {

    public final List<RecommendCountry> countries;

    public CountryAdapter(List<RecommendCountry> countries) {
        this.countries = countries;
    }

    @Override
    public int getItemCount() {
        return countries == null ? 0 : countries.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String code = countries.get(position).code;
        // A locale with an empty language and the code as its region gives the country's name in
        // the device language, e.g. "IN" gives India on an English device.
        holder.name.setText(new Locale("", code).getDisplayCountry());
        holder.name.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(holder.name.getResources(),
                ImageLoader.INSTANCE.loadBitmap(holder.name.getContext(), code)), null, null);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
