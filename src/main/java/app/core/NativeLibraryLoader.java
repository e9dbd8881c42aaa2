/*
 * Contract with one no-argument method, loadLibrary, that returns nothing.
 */
package app.core;

public interface NativeLibraryLoader {
    void loadLibrary();
}
