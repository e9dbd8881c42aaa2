/*
 * Holds a static table of thirteen int values, exposed as iconIds for other classes to index.
 */
package app.ui.listener;

public abstract class ShapeIconIds {
    public static final int[] iconIds = new int[]{2130969738, 2130969749, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782};
}
