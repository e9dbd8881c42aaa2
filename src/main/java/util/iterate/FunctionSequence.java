package util.iterate;

import kotlin.jvm.functions.Function1;

/**
 * A source with the function its filter or mapping iterator applies to each element.
 */
public final class FunctionSequence {
    public final IterableSource source;
    public final Function1 function;

    public FunctionSequence(IterableSource source, Function1 function) {
        this.source = source;
        this.function = function;
    }
}
