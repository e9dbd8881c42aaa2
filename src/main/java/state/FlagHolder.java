package state;

/**
 * A flag that UiTaskRunnable 9 sets.
 */
public class FlagHolder {
    public boolean flag;
}
