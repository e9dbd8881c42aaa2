package util.iterate;

import support.SequenceBuilder;

/**
 * Adds no members; all behavior comes from SequenceBuilder.
 */
public abstract class SequenceFunctions extends SequenceBuilder {
}
