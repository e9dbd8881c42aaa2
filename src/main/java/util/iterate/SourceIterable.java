package util.iterate;

import markers.ReadOnlyMarker;
import sources.SequenceSource;

import java.util.Iterator;

/**
 * Adapts an IterableSource to java.lang.Iterable for for-each loops.
 */
public final class SourceIterable implements Iterable, ReadOnlyMarker {
    public final IterableSource source;

    public SourceIterable(SequenceSource source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
