/*
 * Looks up the app's own PackageInfo and shows its versionName and versionCode through the
 * about_version format string, under an app bar with a way back.
 */
package x.free.call.ui.invite;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import x.free.call.ui.AbsAppBarComponent;
import unnamed.ComponentContext;

import x.free.call.R;

/**
 * The About screen: the app's name and its version as the package declares it.
 */
public final class AboutComponent extends AbsAppBarComponent {

    public AboutComponent(ComponentContext component) {
        super(component);
        pageName = "about";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setAppBarMode(1);
        setContentLayout(R.layout.activity_about);
        ButterKnife.bind(this, getActivity());
        appBar().setHomeAsUp(true);
        PackageInfo info;
        try {
            // Flags 0 asks for no extra package data. The app's own package is always found, so
            // the checked exception is rethrown unchecked rather than handled.
            info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        TextView version = findView(R.id.about_version);
        version.setText(getStringFormatted(R.string.about_version, info.versionName, info.versionCode));
    }
}
