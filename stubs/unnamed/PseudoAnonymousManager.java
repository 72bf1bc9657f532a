// Stand-in for the mobile-ads SDK's pseudonymous id manager.
package unnamed;

import android.content.Context;

public final class PseudoAnonymousManager {
    public void init(Context context, String enrollmentId, boolean enabled) {
    }
}
