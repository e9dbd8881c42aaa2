package apps;

/**
 * An entry of the app picker.
 */
public class AppInfo {
    public String packageName;
    public CharSequence label;
    public boolean selected;
}
