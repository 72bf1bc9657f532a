package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The app-wide ad switch, on until set off.
 */
public final class AppAd {
    private static final AppAd instance = new AppAd();

    public final MutableLiveData<Boolean> enabledLive = new MutableLiveData<>(true);

    public static AppAd getInstance() {
        return instance;
    }

    public boolean isAdEnabled() {
        return Boolean.TRUE.equals(enabledLive.getValue());
    }
}
