package support;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

/**
 * Builds the iterator of a sequence {} block; the Kotlin standard library runs the block.
 */
public class SequenceBuilder {
    public static Iterator buildIterator(Function2 provider) {
        return SequencesKt.iterator(provider);
    }
}
