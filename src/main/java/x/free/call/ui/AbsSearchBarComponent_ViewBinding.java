/*
 * Adds no bindings of its own, so search bar screens get just the app bar fields.
 */
package x.free.call.ui;

import android.view.View;

public class AbsSearchBarComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
  /**
   * The search bar binds its own views in SearchBarFragment_ViewBinding; this binds the app bar.
   */
  public AbsSearchBarComponent_ViewBinding(AbsSearchBarComponent target, View source) {
    super(target, source);
  }
}
