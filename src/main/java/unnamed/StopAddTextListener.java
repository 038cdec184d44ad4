package unnamed;

/** The photo editor's sticker layer, which takes the typed text when editing stops. */
public interface StopAddTextListener {
}
