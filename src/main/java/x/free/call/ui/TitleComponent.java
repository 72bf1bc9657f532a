/*
 * Sets up a titled screen in onCreate, in this order: mode 1, the content layout, the view
 * binding, then the toolbar with home-as-up and the title.
 */
package x.free.call.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import unnamed.ComponentContext;

/**
 * A screen with its layout under an app bar (activity_titled) with a title and the way back.
 */
public class TitleComponent extends AbsAppBarComponent {

    private final int titleId;

    private final int layoutId;

    public TitleComponent(ComponentContext component, int titleId, int layoutId) {
        super(component);
        this.titleId = titleId;
        this.layoutId = layoutId;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before appBar() below, which returns null for any other mode.
        setAppBarMode(1);
        setContentLayout(layoutId);
        ButterKnife.bind(this, getActivity());
        appBar().setHomeAsUp(true);
        setTitleById(titleId);
    }
}
