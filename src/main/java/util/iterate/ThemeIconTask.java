package util.iterate;

import support.ThemeDataManager;

/**
 * Adds no members; all behavior comes from ThemeDataManager.
 */
public abstract class ThemeIconTask extends ThemeDataManager {
}
