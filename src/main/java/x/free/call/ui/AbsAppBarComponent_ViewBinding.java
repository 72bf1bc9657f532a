/*
 * Fills a target's toolbar and app bar fields from a root view when constructed.
 */
package x.free.call.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import x.free.call.R;

public class AbsAppBarComponent_ViewBinding implements Unbinder {
  public AbsAppBarComponent_ViewBinding(AbsAppBarComponent target, View source) {
    // findRequiredViewAsType throws an IllegalStateException naming the field when the view is
    // missing or of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
  }
}
