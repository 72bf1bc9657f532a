package android.os.vo;

/**
 * The server's answer to a coin claim: the credit granted, the new balance, and the rewards
 * claimed so far today out of the day's total.
 */
public class CoinRewardResult {

    public int credit;
    public int total;
    public int currentCount;
    public int totalCount;

    public int getCredit() {
        return credit;
    }

    public int getTotal() {
        return total;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
