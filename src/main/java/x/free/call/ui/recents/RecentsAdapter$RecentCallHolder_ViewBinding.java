package x.free.call.ui.recents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewBindings;

import x.free.call.R;

public class RecentsAdapter$RecentCallHolder_ViewBinding implements Unbinder {

  /**
   * Looks up each of the five row views by id in the row's view. The holder's fields are assigned
   * only here.
   */
  public RecentsAdapter$RecentCallHolder_ViewBinding(RecentsAdapter$RecentCallHolder holder, View source) {
    holder.photoPlaceholder = ViewBindings.findRequiredViewAsType(source, R.id.photo_placeholder, "field 'photoPlaceholder'", ImageView.class);

    holder.photo = ViewBindings.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);

    holder.name = ViewBindings.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);

    holder.time = ViewBindings.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);

    holder.letterText = ViewBindings.findRequiredViewAsType(source, R.id.letter_text, "field 'letterText'", TextView.class);
  }

  /**
   * Releases nothing, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
