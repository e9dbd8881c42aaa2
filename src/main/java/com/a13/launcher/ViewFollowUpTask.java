package com.a13.launcher;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.a13.launcher.util.ViewOnDrawExecutor;

/**
 * Follow-up work of the launcher's views and model, picked by kind; executor holds the object that
 * posted it: 0 a ViewOnDrawExecutor (load animation done), 1 an AppWidgetResizeFrame (fit to the
 * widget), 2 the DropTargetBar (visibility after its fade), 3 an icon-load request (re-apply the
 * loaded icon), 4 a LauncherAppWidgetHostView (error view), 5 the Launcher (pending binds cleared),
 * any other a WidgetPreviewLoader.PreviewLoadTask (its unused bitmap back to the pool).
 */
final class ViewFollowUpTask implements Runnable {
    public final int kind;
    final Object executor;

    public ViewFollowUpTask(Object obj, int i) {
        this.kind = i;
        this.executor = obj;
    }

    @Override
    public final void run() {
        View view;
        switch (this.kind) {
            case 0:
                ViewOnDrawExecutor viewOnDrawExecutor = (ViewOnDrawExecutor) this.executor;
                if (viewOnDrawExecutor != null) {
                    viewOnDrawExecutor.onLoadAnimationCompleted();
                    return;
                }
                return;
            case 1:
                ((AppWidgetResizeFrame) this.executor).snapToWidget(true);
                return;
            case 2:
                view = (DropTargetBar) this.executor;
                AlphaUpdateListener.updateVisibility(view, ((AccessibilityManager) view.getContext().getSystemService("accessibility")).isEnabled());
                return;
            case 3:
                IconLoadRequest updateTask = (IconLoadRequest) this.executor;
                ((IconCache.ItemInfoUpdateReceiver) updateTask.caller).reapplyItemInfo((ItemInfoWithIcon) updateTask.info);
                return;
            case 4:
                ((LauncherAppWidgetHostView) this.executor).switchToErrorView();
                return;
            case 5:
                ((Launcher) this.executor).clearPendingBinds();
                return;
            default:
                synchronized (((WidgetPreviewLoader.PreviewLoadTask) this.executor).loader.mUnusedBitmaps) {
                    WidgetPreviewLoader.PreviewLoadTask task = (WidgetPreviewLoader.PreviewLoadTask) this.executor;
                    task.loader.mUnusedBitmaps.add(task.mBitmapToRecycle);
                }
                ((WidgetPreviewLoader.PreviewLoadTask) this.executor).mBitmapToRecycle = null;
                return;
        }
    }
}
