package unnamed;

/**
 * Knows the fonts a session's documents can use.
 */
public interface FontRegistry {
}
