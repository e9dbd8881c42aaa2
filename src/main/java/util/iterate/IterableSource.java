/*
 * Supplies an iterator on demand. Whether each call starts fresh is up to the implementation.
 */
package util.iterate;

import java.util.Iterator;

public interface IterableSource {
    public abstract Iterator iterator();
}
