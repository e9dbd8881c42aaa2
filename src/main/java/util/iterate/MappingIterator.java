/*
 * Applies the function to each source element as it is read, giving one output per input with
 * nothing cached. hasNext only asks the source.
 */
package util.iterate;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class MappingIterator implements Iterator, KMappedMarker {
    public final FunctionSequence mapping;
    public final Iterator iterator;

    public MappingIterator(FunctionSequence mapping) {
        this.mapping = mapping;
        this.iterator = mapping.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        // An exhausted source throws from its own next before the function runs.
        return mapping.function.invoke(iterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
