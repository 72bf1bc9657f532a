package android.os.vo;

/**
 * Coins won: the credit added and the balance it makes, with the server's message when it sent one.
 */
public class CoinReward {

    public final int credit;
    public final int total;
    public final String msg;

    public CoinReward(int credit, int total, String msg) {
        this.credit = credit;
        this.total = total;
        this.msg = msg;
    }

    public int getCredit() {
        return credit;
    }

    public int getTotal() {
        return total;
    }
}
