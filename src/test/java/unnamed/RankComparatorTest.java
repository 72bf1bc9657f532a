/*
 * Checks that RankComparator orders RankItem objects by their rank field, lowest first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.vo.RankItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RankComparatorTest {

    private static RankItem item(int rank) {
        RankItem item = new RankItem();
        item.rank = rank;
        return item;
    }

    @Test
    public void sortsByAscendingRank() {
        // Starting from the shuffled ranks 3, 1, 2, the sort must give 1, 2, 3.
        List<RankItem> items = new ArrayList<>(Arrays.asList(item(3), item(1), item(2)));
        items.sort(new RankComparator());
        assertEquals(1, items.get(0).getRank());
        assertEquals(2, items.get(1).getRank());
        assertEquals(3, items.get(2).getRank());
    }
}
