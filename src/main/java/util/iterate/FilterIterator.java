/*
 * Lazily yields the source elements that the function rejects, looking ahead one element at a
 * time. hasNext and next share state and nextValue: a lookahead runs only while state is -1, and
 * next resets state so the following call looks ahead again.
 */
package util.iterate;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilterIterator implements Iterator, KMappedMarker {
    public Object nextValue;
    // -1: not computed yet, 0: no more elements, 1: nextValue holds the next element
    public int state;
    public final Iterator iterator;
    public final FunctionSequence filter;

    public FilterIterator(FunctionSequence filter) {
        this.filter = filter;
        this.iterator = filter.source.iterator();
        this.state = -1;
    }

    // Skips elements for which the predicate returns true.
    public void advance() {
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // The function must return a Boolean, and unboxing a null result throws
            // NullPointerException.
            if (!((Boolean) filter.function.invoke(element)).booleanValue()) {
                nextValue = element;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1)
            advance();
        return state == 1;
    }

    @Override
    public Object next() {
        // Works without a prior hasNext. For a source [a] where a is kept, this call advances,
        // returns a and resets state to -1; the next call advances to 0 and throws.
        if (state == -1) {
            advance();
        }
        if (state == 0)
            throw new NoSuchElementException();
        Object result = nextValue;
        // Drops the reference so the iterator no longer holds the returned element.
        nextValue = null;
        state = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
