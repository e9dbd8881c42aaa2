/*
 * Immutable triple that pairs a name and a value with an integer index.
 */
package app.svg;

public final class NamedValue
{
    public final String  name;
    public final int     index;
    public final String  value;

    public NamedValue(String n, int i, String v)
    {
        name = n;
        index = i;
        value = v;
    }
}
