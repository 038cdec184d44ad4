package unnamed;

/** The photo editor canvas, as the sticker layer passes text changes to it. */
public interface TextsControlListener {
}
