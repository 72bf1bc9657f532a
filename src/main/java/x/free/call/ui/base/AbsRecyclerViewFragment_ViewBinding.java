package x.free.call.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AbsRecyclerViewFragment_ViewBinding implements Unbinder {
  public AbsRecyclerViewFragment_ViewBinding(AbsRecyclerViewFragment target, View source) {
    // Looked up once, at construction, as a required view; unbind() leaves the field set.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296810, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
