/*
 * Orders RankItems by ascending getRank() and returns the difference of the two ranks; for
 * example, ranks 3 and 5 compare as -2.
 */
package unnamed;

import android.os.vo.RankItem;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class RankComparator implements Comparator<RankItem> {
    @Override
    public int compare(RankItem rankItem, RankItem other) {
        Intrinsics.checkParameterIsNotNull(rankItem, "o1");
        Intrinsics.checkParameterIsNotNull(other, "o2");
        return rankItem.getRank() - other.getRank();
    }
}
