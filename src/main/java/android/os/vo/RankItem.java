package android.os.vo;

/**
 * One entry of a ranking, placed by its rank.
 */
public class RankItem {

    public int rank;

    public int getRank() {
        return rank;
    }
}
