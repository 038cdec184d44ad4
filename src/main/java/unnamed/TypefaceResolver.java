package unnamed;

/**
 * Finds the typefaces a document's text names.
 */
public interface TypefaceResolver extends FontRegistry {
}
