/*
 * Holds the five views of a recent-call row and has no logic; the fields stay null until the
 * binding runs right after construction.
 */
package x.free.call.ui.recents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of one recent-call row, filled in by RecentCallHolder_ViewBinding.
 */
public class RecentCallHolder extends RecyclerView.ViewHolder {

  public ImageView photoPlaceholder;

  public ImageView photo;

  public TextView name;

  public TextView time;

  public TextView letterText;

  protected RecentCallHolder(View itemView) {
    super(itemView);
  }
}
