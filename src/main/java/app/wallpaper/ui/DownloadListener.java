package app.wallpaper.ui;

/**
 * Told when a DownLoadButton is clicked (app.themestore.ViewClickListener mode 7).
 */
public interface DownloadListener {
    void onDownloadClick(int state);
}
