package x.free.call.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import unnamed.ComponentContext;

import x.free.call.R;

/**
 * A screen that shows only its app bar with a title and the way back.
 */
public final class TitleComponent extends AbsAppBarComponent {

    private final int titleId;

    public TitleComponent(ComponentContext component, int titleId) {
        super(component);
        this.titleId = titleId;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setAppBarMode(1);
        setContentLayout(R.layout.activity_titled);
        ButterKnife.bind(this, getActivity());
        appBar().setHomeAsUp(true);
        setTitleById(titleId);
    }
}
