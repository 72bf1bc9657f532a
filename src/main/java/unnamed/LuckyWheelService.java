package unnamed;

import android.os.vo.CommRespone;
import android.os.vo.WheelSettings;

import io.reactivex.Observable;

/**
 * The server's lucky wheel call: the wheel's settings.
 */
public interface LuckyWheelService {
    Observable<CommRespone<WheelSettings>> getWheelSettings();
}
