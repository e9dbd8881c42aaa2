package util.iterate;

import coroutine.ResumeCallback;

/**
 * Receives each value with the callback used to resume afterwards.
 */
public abstract class Sink {
    public abstract void apply(Object object, ResumeCallback callback);
}
