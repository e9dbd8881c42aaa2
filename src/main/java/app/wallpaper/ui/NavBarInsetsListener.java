/*
 * Pads a view by the navigation bar insets on the left, right and bottom and sets its top padding
 * to zero. The insets are returned unconsumed so other views still receive them.
 */
package app.wallpaper.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class NavBarInsetsListener implements OnApplyWindowInsetsListener {

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        v.setPadding(navInsets.left, 0, navInsets.right, navInsets.bottom);
        return insets;
    }
}
