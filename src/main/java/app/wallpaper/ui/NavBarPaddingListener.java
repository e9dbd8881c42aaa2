/*
 * Keeps a view clear of the navigation bar by padding it left, right and bottom with the bar's
 * insets. Top padding is forced to zero, and the insets pass on unchanged.
 */
package app.wallpaper.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class NavBarPaddingListener implements androidx.core.view.OnApplyWindowInsetsListener {

    public final WindowInsetsCompat onApplyWindowInsets(View view,
            WindowInsetsCompat insets) {
        Insets navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        view.setPadding(navBarInsets.left, 0, navBarInsets.right, navBarInsets.bottom);
        return insets;
    }
}
