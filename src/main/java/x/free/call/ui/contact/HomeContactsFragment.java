/*
 * Overrides ContactsFragment's tap handler to open DialActivity with the tapped number; the
 * contact's name is not passed on.
 */
package x.free.call.ui.contact;

import x.free.call.ui.dialing.DialActivity;

/**
 * The home screen's contacts tab: a tapped contact is dialed.
 */
public class HomeContactsFragment extends ContactsFragment {
    @Override
    public void onContactClick(String name, String phoneNumber) {
        DialActivity.startWithNumber(requireContext(), phoneNumber, null);
    }
}
