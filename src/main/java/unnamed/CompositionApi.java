package unnamed;

/**
 * A client that composes documents with the session's fonts.
 */
public interface CompositionApi {
}
