/*
 * Connects the recents row layout to RecentCallHolder. Every lookup is required, so the item
 * layout must contain all five ids with matching view types, or binding throws.
 */
package x.free.call.ui.recents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import x.free.call.R;

/**
 * Implements Unbinder so that it can be returned from ButterKnife.bind.
 */
public class RecentCallHolder_ViewBinding implements Unbinder {

  /**
   * Looks up each of the five row views by id in the row's view. The holder's fields are assigned
   * only here.
   */
  public RecentCallHolder_ViewBinding(RecentCallHolder holder, View source) {
    // The quoted text names the field in the error raised when a lookup fails.
    holder.photoPlaceholder = Utils.findRequiredViewAsType(source, R.id.photo_placeholder, "field 'photoPlaceholder'", ImageView.class);

    holder.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);

    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);

    holder.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);

    holder.letterText = Utils.findRequiredViewAsType(source, R.id.letter_text, "field 'letterText'", TextView.class);
  }

  /**
   * Releases nothing, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
