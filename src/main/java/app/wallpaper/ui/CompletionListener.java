/*
 * Callback with one method, invoked once some work has completed.
 */
package app.wallpaper.ui;

public interface CompletionListener {

    void onComplete();
}
