/*
 * Both fields are public MutableLiveData, so observers may read query through getQuery or
 * directly. The setters use setValue, which must be called on the main thread.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The number being dialled, shared by the screens of one activity as a search query.
 */
public class CallSearchViewModel extends ViewModel {

    public final MutableLiveData<String> query = new MutableLiveData<>();

    public final MutableLiveData<Boolean> scrolling = new MutableLiveData<>();

    public LiveData<String> getQuery() {
        return query;
    }

    public void setDialString(String dialString) {
        query.setValue(dialString);
    }

    public void setScrolling(boolean isScrolling) {
        scrolling.setValue(isScrolling);
    }
}
