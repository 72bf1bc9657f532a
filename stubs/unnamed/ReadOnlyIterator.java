// Stand-in for the library's read-only iterator base: an Iterator whose remove stays unsupported.
package unnamed;

import java.util.Iterator;

public abstract class ReadOnlyIterator implements Iterator {
}
