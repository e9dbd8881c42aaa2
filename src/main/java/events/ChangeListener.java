package events;

/** Marker type for listeners kept in a change-listener set. */
public interface ChangeListener {
}
