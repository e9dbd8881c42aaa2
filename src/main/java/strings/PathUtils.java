/*
 * Concatenates into the caller's StringBuilder, which keeps the appended text.
 */
package strings;

public final class PathUtils {
    public static String join(StringBuilder sb, String name, String suffix) {
        return sb.append(name).append(suffix).toString();
    }
}
