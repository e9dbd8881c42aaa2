/*
 * Reacts to a Home key press by closing the launcher's side menu with its slide animation, but
 * only when the menu exists and is showing; otherwise the press has no effect here.
 */
package com.a13.launcher;

import com.a13.launcher.slidingmenu.lib.SlidingMenu;
import com.a13.launcher.util.HomeListener;

/** The Home key closes the side menu when it shows. */
final class SlidingMenuHomeListener implements HomeListener.OnHomePressedListener {
    final Launcher launcher;

    public SlidingMenuHomeListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onHomePressed() {
        if (this.launcher.getSlidingMenu() != null && this.launcher.getSlidingMenu().isMenuShowing()) {
            SlidingMenu slidingMenu = this.launcher.getSlidingMenu();
            if (slidingMenu.isMenuShowing()) {
                // showContent(true) slides the menu out and hides it only after the slide ends.
                slidingMenu.showContent(true);
            } else {
                slidingMenu.showMenu(true);
            }
        }
    }
}
