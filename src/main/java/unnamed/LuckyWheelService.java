/*
 * Declares the two lucky wheel server calls as RxJava Observables. Each reply is wrapped in a
 * CommRespone carrying a code, a message and data.
 */
package unnamed;

import android.os.vo.CoinReward;
import android.os.vo.CommRespone;
import android.os.vo.WheelSettings;

import io.reactivex.Observable;

/**
 * The server's lucky wheel calls: the wheel's settings, and the credit of the sector a spin won.
 */
public interface LuckyWheelService {
    Observable<CommRespone<WheelSettings>> getWheelSettings();

    Observable<CommRespone<CoinReward>> claimWheelReward(int sector);
}
