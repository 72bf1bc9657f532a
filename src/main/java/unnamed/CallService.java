package unnamed;

import android.os.vo.CallFee;
import android.os.vo.CommRespone;
import android.os.vo.QueryCallFeeBody;

import io.reactivex.Observable;

/**
 * The server's call calls: the fee of a call, and placing it.
 */
public interface CallService {
    Observable<CommRespone<CallFee>> queryCallFee(QueryCallFeeBody body);

    Observable<CommRespone<Object>> placeCall(QueryCallFeeBody body);
}
