/*
 * Caches the label and checkbox of one corner-list row, so a recycled row skips findViewById.
 */
package app.ui.listener;

import android.widget.CheckBox;
import android.widget.TextView;

public final class CornerItemHolder {
    public TextView label;
    public CheckBox checkBox;
}
