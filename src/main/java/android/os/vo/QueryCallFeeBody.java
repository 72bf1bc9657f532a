package android.os.vo;

/**
 * A call fee query: the full number dialled and the destination's two-letter code.
 */
public class QueryCallFeeBody {

    public final String number;

    public final String destination;

    public QueryCallFeeBody(String number, String destination) {
        this.number = number;
        this.destination = destination;
    }
}
