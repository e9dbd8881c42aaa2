/*
 * Declares two error-policy constants: discard on error, or recover.
 */
package app.core;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover
}
