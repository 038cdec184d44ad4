package unnamed;

/** The photo editor's text input, opened when the user starts a new text. */
public interface BeginAddTextListener {
}
