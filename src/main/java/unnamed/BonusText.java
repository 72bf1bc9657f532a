package unnamed;

/**
 * The invite bonuses in coins: a friend from a high bonus country earns inviteBonus, others
 * lowBonus.
 */
public final class BonusText {

    public static final int inviteBonus = 6000;

    public static final int lowBonus = 2000;
}
