/*
 * Callback for a long press on a RecyclerView item, given its holder and item.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a list item is held, with its holder and the item it shows.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, Object item);
}
