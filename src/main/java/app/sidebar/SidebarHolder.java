package app.sidebar;

import android.content.Context;

/**
 * Holds the Context of the sidebar tools button (ViewClickDispatcher mode 4).
 */
public final class SidebarHolder {
    public final Context context;

    public SidebarHolder(Context context) {
        this.context = context;
    }
}
