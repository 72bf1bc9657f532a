/*
 * Lets FastScroller count items, title sections and ask for the sections to be rebuilt.
 */
package unnamed;

/**
 * What FastScroller asks of the adapter of the list it scrolls.
 */
public interface FastScrollAdapter<VH> {

    int getItemCount();

    String getSectionTitle(int position);

    void invalidateSections();
}
