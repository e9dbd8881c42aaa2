package status;

/**
 * Status bar flag read by the package receiver (false unless set).
 */
public final class StatusBarUtils {
    public static boolean enabled;
}
