package unnamed;

import android.os.vo.RankItem;

import java.util.Comparator;

public final class RankComparator implements Comparator<RankItem> {
    @Override
    public int compare(RankItem rankItem, RankItem rankItem2) {
        Intrinsics.b(rankItem, "o1");
        Intrinsics.b(rankItem2, "o2");
        // Ascending rank: a negative result puts rankItem first.
        return rankItem.getRank() - rankItem2.getRank();
    }
}
