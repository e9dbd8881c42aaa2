package favorite;

/**
 * Told when the favourite (recent) apps or the installed apps changed.
 */
public interface FavoriteObserver {
    void onRecentChange();

    void onAppInstallChange();
}
