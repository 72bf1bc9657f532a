/*
 * One screen sets the value and the others observe it; a newly attached observer first gets the
 * last value set.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The dial pad state shared by the screens of one activity: a request to collapse the dial pad.
 */
public class SharedDialViewModel extends ViewModel {

    public final MutableLiveData<Boolean> collapseDialpadEvent = new MutableLiveData<>();
}
