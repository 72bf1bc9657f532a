/*
 * Binds two DialComponent views, then routes clicks on a third view to component.onClick.
 * DebouncingOnClickListener drops a click that arrives right after another one.
 */
package x.free.call.ui.dialing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialComponent_ViewBinding extends BaseDialComponent_ViewBinding {
  public DialComponent_ViewBinding(DialComponent component, View view) {
    // The base class binds the shared dialling views before the country views here are assigned.
    super(component, view);

    component.countryIconBig = Utils.findRequiredViewAsType(view, 2131296534, "field 'countryIconBig'", ImageView.class);
    component.countryNameBig = Utils.findRequiredViewAsType(view, 2131296536, "field 'countryNameBig'", TextView.class);

    // The parameter is reassigned, so from here on "view" means the clickable view rather than the
    // root.
    view = Utils.findRequiredView(view, 2131296682, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        component.onClick(view);
      }
    });
  }
}
