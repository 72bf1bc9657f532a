/*
 * Callback for a tap on a RecyclerView item, given its holder and bound item.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a list item is tapped, with its holder and the item it shows.
 */
public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, Object item);
}
