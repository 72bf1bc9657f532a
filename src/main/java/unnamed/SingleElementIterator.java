/*
 * Iterator over exactly one element, which may be null. The first next returns the element and
 * sets consumed; after that hasNext is false and next throws NoSuchElementException. The Guava
 * UnmodifiableIterator base makes remove unsupported.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.NoSuchElementException;

public final class SingleElementIterator extends UnmodifiableIterator {
    public boolean consumed;
    public final Object element;

    public SingleElementIterator(Object element) {
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.element;
        }
        throw new NoSuchElementException();
    }
}
