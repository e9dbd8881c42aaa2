package util.iterate;

import kotlin.jvm.functions.Function2;
import support.SequenceBuilder;

import java.util.Iterator;

/**
 * Each iterator() call delegates to SequenceBuilder.buildIterator with the same provider.
 */
public final class ProviderIterable implements IterableSource {
    public final Function2 provider;

    public ProviderIterable(Function2 provider) {
        this.provider = provider;
    }

    @Override
    public Iterator iterator() {
        return SequenceBuilder.buildIterator(provider);
    }
}
