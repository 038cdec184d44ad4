package unnamed;

/** A rotation of the photo editor canvas. */
public class RotateAction extends ImageAction {

    /** Follows a rotation of the canvas. */
    public interface Listener {
    }
}
