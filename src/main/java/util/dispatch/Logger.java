/*
 * Takes a message at a java.util.logging level, with or without a throwable.
 */
package util.dispatch;

import java.util.logging.Level;

public interface Logger {

    void log(Level level, String message);
    void log(Level level, String message, Throwable throwable);
}
