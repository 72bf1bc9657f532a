/*
 * Binds the dialer container and the main CoordinatorLayout into a BaseDialComponent after the
 * app-bar bindings; both are required, and the dialpad fragment is placed into the container's id.
 */
package x.free.call.ui.dialing;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import x.free.call.ui.AbsAppBarComponent_ViewBinding;

public class BaseDialComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
  public BaseDialComponent_ViewBinding(BaseDialComponent target, View source) {
    super(target, source);

    target.mDialerView = Utils.findRequiredView(source, 2131296552, "field 'mDialerView'");
    target.mMainLayout = Utils.findRequiredViewAsType(source, 2131296817, "field 'mMainLayout'", CoordinatorLayout.class);
  }
}
