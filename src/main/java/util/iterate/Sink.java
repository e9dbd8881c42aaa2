/*
 * Base for a step that receives an object together with a coroutine continuation.
 */
package util.iterate;

import kotlin.coroutines.Continuation;

public abstract class Sink {
    public abstract void apply(Object object, Continuation callback);
}
