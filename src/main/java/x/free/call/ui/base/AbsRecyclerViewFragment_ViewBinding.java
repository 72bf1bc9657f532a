/*
 * Binds AbsRecyclerViewFragment's views from its root view. The RecyclerView is required, so
 * Butter Knife fails if it is absent, while the state container is optional and stays null when
 * the layout lacks it.
 */
package x.free.call.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import x.free.call.R;

public class AbsRecyclerViewFragment_ViewBinding implements Unbinder {
  public AbsRecyclerViewFragment_ViewBinding(AbsRecyclerViewFragment target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296810, "field 'mRecyclerView'", RecyclerView.class);
    target.stateContainer = Utils.findOptionalViewAsType(source, R.id.state_container, "field 'stateContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
