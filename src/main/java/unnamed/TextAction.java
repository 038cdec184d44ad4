package unnamed;

/** A text that the photo editor writes on the picture. */
public class TextAction extends ImageAction {
}
