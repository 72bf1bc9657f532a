package android.os.vo;

/**
 * Coins a reward credits, the user's total after it, and the server's message, if any.
 */
public class CoinReward {

    public int credit;

    public int total;

    public String msg;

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
