// Stand-in for the razerdp popup library's supporter interface that binds a popup to its host.
package unnamed;

import android.app.Activity;
import android.view.View;

public interface PopupSupporter {
    BasePopupWindow a(BasePopupWindow basePopup, Object context);

    View a(BasePopupWindow basePopup, Activity activity);
}
