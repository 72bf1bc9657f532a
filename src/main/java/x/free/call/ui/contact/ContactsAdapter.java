/*
 * Binds a contacts cursor to rows, reading the name from column 1 and the number from column 2. It
 * also serves a fast scroller: getSectionTitle gives the letter at a position, and
 * invalidateSections redraws the letters on visible rows. The cursor belongs to its loader, and
 * the adapter never closes it.
 */
package x.free.call.ui.contact;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.FastScrollAdapter;
import x.free.call.R;

/**
 * Shows the rows of a ContactsLoader cursor, with the first letter of the name beside the first row
 * of each letter.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactHolder> implements FastScrollAdapter<ContactsAdapter.ContactHolder> {

    /**
     * Told which contact and number a tapped row shows.
     */
    public interface OnContactClickListener {
        void onContactClick(String name, String phoneNumber);
    }

    public Cursor cursor;
    public OnContactClickListener listener;
    /**
     * Set when the list attaches this adapter; invalidateSections reads it.
     */
    public RecyclerView recyclerView;

    public ContactsAdapter(Context context, Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * May be null; taps then do nothing.
     */
    public void setOnContactClickListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Shows the new cursor; the old one is left to the loader that made it.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null cursor shows no rows.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        // Moves the shared cursor, so any later read of it must move it again first.
        cursor.moveToPosition(position);
        String name = cursor.getString(1);
        String number = cursor.getString(2);
        holder.name.setText(name);
        holder.number.setText(number);
        showSection(holder, position);
        // Captures the bound name and number, so a tap reports this row even if the cursor has
        // moved since.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onContactClick(name, number);
        });
    }

    /**
     * The upper-cased first letter of the name at position, or "" for a row without a name.
     */
    @Override
    public String getSectionTitle(int position) {
        cursor.moveToPosition(position);
        String name = cursor.getString(1);
        // alice gives A under the default locale.
        return name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
    }

    /**
     * The row's letter, shown only on the first row of its section.
     */
    public void showSection(ContactHolder holder, int position) {
        String section = getSectionTitle(position);
        holder.alphabet.setText(section);
        // Compares with the row above: rows alice, anna, bob show A, nothing, B.
        boolean first = position == 0 || !section.equals(getSectionTitle(position - 1));
        // INVISIBLE keeps the letter's space, so names stay aligned in every row.
        holder.alphabet.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Shows the letters of the rows on screen again by the rule of showSection, wherever the list
     * hid them. It changes the rows in place, as it runs in scroll callbacks, where a layout
     * request is dropped.
     */
    @Override
    public void invalidateSections() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ContactHolder holder = (ContactHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            // Rows being removed or not yet laid out have no position and are skipped.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                showSection(holder, holder.getAdapterPosition());
            }
        }
    }

    /**
     * Finds the letter, name and number views of one item_contact row once, when the row is made.
     */
    public static class ContactHolder extends RecyclerView.ViewHolder {
        public final TextView alphabet;
        public final TextView name;
        public final TextView number;

        public ContactHolder(View itemView) {
            super(itemView);
            alphabet = itemView.findViewById(R.id.alphabet);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
        }

        public TextView getAlphabetView() {
            return alphabet;
        }
    }
}
