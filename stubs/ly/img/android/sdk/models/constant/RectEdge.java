// Stand-in for the photo editor SDK enum RectEdge.
package ly.img.android.sdk.models.constant;

public enum RectEdge {
    TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, LEFT, RIGHT;

    public static final RectEdge[] EDGES = {TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT};
    public static final RectEdge[] EDGES_AND_HORIZONTAL_SIDES = {TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, LEFT, RIGHT};

    public RectEdge opposite() {
        switch (this) {
            case TOP_LEFT: return BOTTOM_RIGHT;
            case TOP_RIGHT: return BOTTOM_LEFT;
            case BOTTOM_RIGHT: return TOP_LEFT;
            case BOTTOM_LEFT: return TOP_RIGHT;
            case LEFT: return RIGHT;
            default: return LEFT;
        }
    }

    /** The corner on the same horizontal line. */
    public RectEdge horizontalNeighborEdge() {
        switch (this) {
            case TOP_LEFT: return TOP_RIGHT;
            case TOP_RIGHT: return TOP_LEFT;
            case BOTTOM_RIGHT: return BOTTOM_LEFT;
            case BOTTOM_LEFT: return BOTTOM_RIGHT;
            default: return opposite();
        }
    }

    /** The corner on the same vertical line. */
    public RectEdge verticalNeighborEdge() {
        switch (this) {
            case TOP_LEFT: return BOTTOM_LEFT;
            case TOP_RIGHT: return BOTTOM_RIGHT;
            case BOTTOM_RIGHT: return TOP_RIGHT;
            case BOTTOM_LEFT: return TOP_LEFT;
            default: return this;
        }
    }
}
