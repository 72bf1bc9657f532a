/*
 * An activity with no code of its own beyond choosing its component.
 */
package x.free.call.ui.invite;

import unnamed.BaseActivity;

public class InviteActivity extends BaseActivity {
    public InviteActivity() {
        // The screen's content comes from InviteComponent, created here before any lifecycle
        // callback runs.
        component = new InviteComponent(this);
    }
}
