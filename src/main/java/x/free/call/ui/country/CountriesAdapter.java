/*
 * Shows a list of countries sorted by name in a RecyclerView, each row with a flag bitmap, a
 * formatted code, the name and a letter header. setCountries replaces the whole list and refreshes
 * every row. getSectionTitle gives the first letter of a row's name, which the row headers use and
 * which it also serves as the FastScrollAdapter section title. Clicks and long clicks on a row go
 * to the listeners passed in, with that row's Country as the data.
 */
package x.free.call.ui.country;

import android.content.Context;
import android.os.vo.Country;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FastScrollAdapter;
import unnamed.ImageLoader;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.CountryHolder> implements FastScrollAdapter<CountriesAdapter.CountryHolder> {

    /**
     * Adapter-owned copy of the data: callers' lists are copied in, so sorting here never reorders
     * them.
     */
    public final List<Country>        countries      = new ArrayList<>(120);

    public OnItemClickListener     clickListener;
    public OnItemLongClickListener longClickListener;

    public CountriesAdapter(Context context, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    public void setCountries(List<Country> countries) {
        this.countries.clear();
        // A null list leaves the adapter empty, which still refreshes the rows.
        if (null != countries) {
            this.countries.addAll(countries);
            // Sorting keeps names with the same first letter next to each other, which the header
            // logic in onBindViewHolder relies on; compareTo is case-sensitive, so any name
            // starting uppercase sorts before one starting lowercase.
            Collections.sort(this.countries, (l, r) -> l.getName().compareTo(r.getName()));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(2131492985, parent, false);
        return new CountryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CountryHolder holder, int position) {
        Country country = countries.get(position);
        // The code is a format argument of a string resource, so that resource decides how the
        // code is displayed.
        holder.countryCode.setText(holder.countryCode.getContext().getString(2131820707, country.getCode()));
        holder.countryName.setText(country.getName());
        holder.photo.setVisibility(View.VISIBLE);
        holder.photo.setImageBitmap(ImageLoader.INSTANCE.loadBitmap(holder.photo.getContext(), country.getFileName()));

        // The section header is shown only on the first item of each letter
        String sectionName = getSectionTitle(position);
        // Example: with "Chad" at 4 and "Chile" at 5, both titles are "C", so row 5 hides its
        // header; row 0 always shows its header. INVISIBLE rather than GONE keeps the header's
        // space, so every row keeps the same height.
        boolean isSameHeader = position != 0 && sectionName.equals(getSectionTitle(position - 1));
        holder.header.setText(sectionName);
        holder.header.setVisibility(isSameHeader ? View.INVISIBLE : View.VISIBLE);

        // Listeners are set on every bind because holders are recycled; each lambda captures the
        // country of the row being bound.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> clickListener.onItemClick(holder, country));
        }
        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                longClickListener.onItemLongClick(holder, country);
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
    }

    @Override
    public String getSectionTitle(int position) {
        // Positions past the end, and null or empty names, give an empty title.
        if (position >= countries.size()) return "";
        String name = countries.get(position).getName();
        // Example: "india" gives "I".
        return String.valueOf(name != null && name.length() > 0 ? Character.toUpperCase(name.charAt(0)) : "");
    }

    @Override
    public void invalidateSections() {

    }

    public static class CountryHolder extends RecyclerView.ViewHolder {

        public ImageView photo;
        public TextView  countryName;
        public TextView  countryCode;

        public TextView  header;

        public CountryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
