/*
 * Implementations come from ServiceLocator.create, as CallFeeRequest and CallHelper use it.
 * placeCall takes the same body as the fee query: the full number and the country's file name.
 */
package unnamed;

import android.os.vo.CallFee;
import android.os.vo.CommRespone;
import android.os.vo.Country;
import android.os.vo.QueryCallFeeBody;

import java.util.List;

import io.reactivex.Observable;

/**
 * The server's call calls: the fee of a call, placing it, and the rate of each destination.
 */
public interface CallService {
    Observable<CommRespone<CallFee>> queryCallFee(QueryCallFeeBody body);

    Observable<CommRespone<Object>> placeCall(QueryCallFeeBody body);

    Observable<CommRespone<List<Country>>> queryCallRates();
}
