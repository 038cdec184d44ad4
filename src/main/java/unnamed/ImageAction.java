package unnamed;

/** One step of the photo editor that undo can take back. */
public class ImageAction {
}
