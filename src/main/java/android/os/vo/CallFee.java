package android.os.vo;

/**
 * The server's call fee: credits a minute to the destination, and the account's credit total.
 */
public class CallFee {

    public int credit;

    public int total;

    public int getCredit() {
        return credit;
    }

    public int getTotal() {
        return total;
    }
}
