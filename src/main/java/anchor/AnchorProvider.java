package anchor;

/** Gives the relative anchor point (0 to 1) a view scales or crops around. */
public interface AnchorProvider {
    float getAnchorRatio();
}
