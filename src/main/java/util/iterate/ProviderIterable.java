package util.iterate;

import functions.BinaryFunction;
import support.ThemeDataManager;

import java.util.Iterator;

/**
 * Each iterator() call delegates to ThemeDataManager.buildIterator with the same provider.
 */
public final class ProviderIterable implements IterableSource {
    public final BinaryFunction provider;

    public ProviderIterable(BinaryFunction provider) {
        this.provider = provider;
    }

    @Override
    public Iterator iterator() {
        return ThemeDataManager.buildIterator(provider);
    }
}
