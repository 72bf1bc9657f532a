/*
 * Binds the home screen's views on top of the search bar's and wires the two floating buttons to
 * fabLeftClick and fabRightClick. Every lookup is required, so the layout must contain every id or
 * construction throws. Field names differ from the ids, so search by id when changing the layout.
 */
package x.free.call.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import x.free.call.R;
import x.free.call.ui.AbsSearchBarComponent_ViewBinding;

public class MainComponent_ViewBinding extends AbsSearchBarComponent_ViewBinding {
  /**
   * target is final so that the click listeners can call back into it.
   */
  public MainComponent_ViewBinding(final MainComponent target, View source) {
    super(target, source);
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_banner_ad_container, "field 'mBottomContainer'", FrameLayout.class);
    // Kept as a plain View, so no type check is made for it.
    target.mDialerView = Utils.findRequiredView(source, R.id.dialer_view, "field 'mDialerView'");
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.app_main, "field 'mMainLayout'", CoordinatorLayout.class);
    target.mNavigationVersionText = Utils.findRequiredViewAsType(source, R.id.task_list_update_text, "field 'mNavigationVersionText'", TextView.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.spring_dots_indicator, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.cart_button, "field 'mLeftButton' and method 'fabLeftClick'", FloatingActionButton.class);
    // The debouncing listener ignores further clicks until the main thread has run a posted reset,
    // so a double tap calls fabLeftClick only once.
    target.mLeftButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabLeftClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.voice_call_button, "field 'mRightButton' and method 'fabRightClick'", FloatingActionButton.class);
    target.mRightButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabRightClick();
      }
    });
  }
}
