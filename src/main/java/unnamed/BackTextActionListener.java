package unnamed;

/** The photo editor's text sticker layer, as the canvas hands text actions back to it. */
public interface BackTextActionListener {
}
