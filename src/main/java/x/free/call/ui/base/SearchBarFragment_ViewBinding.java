/*
 * Binds SearchBarFragment's input and cancel views, both required. The cancel view gets a Butter
 * Knife debouncing listener, which drops repeat clicks arriving in quick succession, and it calls
 * onCancelClick on the fragment.
 */
package x.free.call.ui.base;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchBarFragment_ViewBinding implements Unbinder {
  public SearchBarFragment_ViewBinding(final SearchBarFragment target, View source) {
    target.mSearchInput = Utils.findRequiredViewAsType(source, 2131296842, "field 'mSearchInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, 2131296838, "field 'mSearchCancel' and method 'onCancelClick'");
    target.mSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
