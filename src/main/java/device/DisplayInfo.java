package device;

/**
 * Screen size in px, set by display.DisplayInfo.init.
 */
public final class DisplayInfo {
    public static int screenWidth;
    public static int screenHeight;
}
