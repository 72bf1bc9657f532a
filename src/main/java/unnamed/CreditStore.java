package unnamed;

/**
 * The account's credit balance, kept under "j15" so that screens showing it hear its changes.
 */
public final class CreditStore {

    public static final CreditStore INSTANCE = new CreditStore();

    private CreditStore() {
    }

    public int getCredit() {
        return EventLogger.instance.getPreferences().getInt("j15", 0);
    }

    /**
     * Sets the balance to the total the server or a reward gave.
     */
    public void updateTotal(int total) {
        EventLogger.instance.getPreferences().edit().putInt("j15", total).apply();
    }
}
