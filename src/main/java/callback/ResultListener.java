/*
 * One-method callback; the implementer refreshes its count of selected items.
 */
package callback;

public interface ResultListener {
    void updateSelectedCount();
}
