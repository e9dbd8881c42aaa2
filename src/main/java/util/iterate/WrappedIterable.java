/*
 * Exposes one existing iterator as a source. Every call returns that same iterator, so its
 * elements can be traversed only once.
 */
package util.iterate;

import java.util.Iterator;

public final class WrappedIterable implements IterableSource {
    public final Iterator iterator;

    public WrappedIterable(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
