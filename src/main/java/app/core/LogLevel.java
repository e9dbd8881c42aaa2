/*
 * Five log levels in declaration order, from debug up to none.
 */
package app.core;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
