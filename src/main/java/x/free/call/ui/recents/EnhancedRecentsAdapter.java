/*
 * Keeps its own copy of the calls and binds each row from the record at that position, resetting
 * every view on each bind because holders are reused. Row clicks go to the listeners with the
 * holder and the record bound at that time. Day labels come from getSectionTitle, which both the
 * rows and the fast scroller use.
 */
package x.free.call.ui.recents;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallRecord;
import unnamed.FastScrollAdapter;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;
import x.free.call.R;

/**
 * Shows recent calls: the name (else the number), when the call was made, and the cached photo or,
 * without one, the name's first letter. The fast scroller's sections are the days of the calls.
 */
public class EnhancedRecentsAdapter extends RecyclerView.Adapter<RecentCallHolder> implements FastScrollAdapter<RecentCallHolder> {

    /**
     * Final and changed only through setItems, so later changes to a caller's list do not show
     * until that list is passed in again.
     */
    public final List<CallRecord> items = new ArrayList<>();
    public final OnItemClickListener clickListener;
    public final OnItemLongClickListener longClickListener;

    public EnhancedRecentsAdapter(Context context, List<CallRecord> items, OnItemClickListener clickListener,
                                  OnItemLongClickListener longClickListener) {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        setItems(items);
    }

    /**
     * Replaces the contents; null just clears them.
     */
    public void setItems(List<CallRecord> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecentCallHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent, parent, false);
        RecentCallHolder holder = new RecentCallHolder(view);
        // Fills the holder's view fields before any bind reads them.
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecentCallHolder holder, int position) {
        CallRecord call = items.get(position);
        // A null or empty name falls back to the number.
        String title = TextUtils.isEmpty(call.name) ? call.phoneNumber : call.name;
        holder.name.setText(title);
        holder.time.setText(getSectionTitle(position));
        boolean hasPhoto = call.photoUri != null;
        // A null URI clears a photo left over from the row's previous record.
        holder.photo.setImageURI(hasPhoto ? Uri.parse(call.photoUri) : null);
        holder.photo.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        holder.photoPlaceholder.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
        holder.letterText.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
        // Shows the title's first character in upper case, so "office" gives "O"; an empty title
        // gives no letter.
        holder.letterText.setText(TextUtils.isEmpty(title) ? "" : title.substring(0, 1).toUpperCase());
        // Both listeners must be non-null, because the constructor does not check them.
        holder.itemView.setOnClickListener(v -> clickListener.onItemClick(holder, call));
        holder.itemView.setOnLongClickListener(v -> {
            longClickListener.onItemLongClick(holder, call);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    /**
     * The call's day relative to now, such as "Today" or "Yesterday".
     */
    @Override
    public String getSectionTitle(int position) {
        // Calls a week or more old show a date instead.
        return DateUtils.getRelativeTimeSpanString(items.get(position).date, System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS).toString();
    }

    /**
     * Binds the rows again, so their days are reckoned from the current time.
     */
    @Override
    public void invalidateSections() {
        // Rebinds every row, so near midnight "Today" turns into "Yesterday"; with an empty list
        // nothing changes.
        notifyItemRangeChanged(0, getItemCount());
    }
}
