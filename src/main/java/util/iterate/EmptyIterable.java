package util.iterate;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

/**
 * Shared singleton; every call returns the same EmptyIterator instance.
 */
public final class EmptyIterable implements IterableSource {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
