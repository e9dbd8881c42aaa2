/*
 * Adapts an IterableSource to Iterable so it can be used in for-each loops. Each iterator call
 * goes straight to the source.
 */
package util.iterate;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class SourceIterable implements Iterable, KMappedMarker {
    public final IterableSource source;

    public SourceIterable(IterableSource source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
