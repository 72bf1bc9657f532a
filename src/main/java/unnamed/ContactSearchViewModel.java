/*
 * query and scrolling are plain setValue LiveData. expandAppBarEvent is only ever set to true, and
 * setValue dispatches even an equal value, so observers hear each focus gain. Losing focus changes
 * nothing.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The contact search shared by the screens of one activity: the typed query, and a request to
 * expand the app bar when the search gains focus.
 */
public class ContactSearchViewModel extends ViewModel {

    public final MutableLiveData<String> query = new MutableLiveData<>();

    public final MutableLiveData<Boolean> expandAppBarEvent = new MutableLiveData<>();

    public final MutableLiveData<Boolean> scrolling = new MutableLiveData<>();

    public LiveData<String> getQuery() {
        return query;
    }

    public void setQuery(String text) {
        query.setValue(text);
    }

    public void setFocused(Boolean focused) {
        // A null focused fails at unboxing; only true has an effect.
        if (focused) {
            expandAppBarEvent.setValue(true);
        }
    }

    public void setScrolling(boolean isScrolling) {
        scrolling.setValue(isScrolling);
    }
}
