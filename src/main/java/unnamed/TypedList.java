/*
 * List extension with extra accessors for adding a listener entry, reading items and entries, and
 * getting a copy.
 */
package unnamed;

import java.util.List;

public interface TypedList extends List {

    void addEntry(Listener listener);

    List<?> getItems();

    Object getEntry(int position);

    TypedList getCopy();
}
