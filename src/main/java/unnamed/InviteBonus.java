/*
 * Holds the two invite bonus amounts that getRewardLimit chooses between.
 */
package unnamed;

/**
 * The invite bonuses in coins: a friend from a high bonus country earns highBonus, others
 * lowBonus.
 */
public final class InviteBonus {

    public static final int highBonus = 6000;

    public static final int lowBonus = 2000;
}
