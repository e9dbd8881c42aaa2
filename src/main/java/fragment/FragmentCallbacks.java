package fragment;

/**
 * The callbacks of a request-manager tree node.
 */
public interface FragmentCallbacks {
}
