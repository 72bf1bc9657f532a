package android.os.vo;

import java.util.List;

/**
 * The server's invite bonus countries: the codes of those that earn 6000 and 2000 coins.
 */
public class BonusCountry {

    public List<String> bonus6000;

    public List<String> bonus2000;

    public List<String> getBonus6000() {
        return bonus6000;
    }

    public List<String> getBonus2000() {
        return bonus2000;
    }
}
