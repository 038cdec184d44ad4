package unnamed;

/**
 * The fonts that a session's documents can use.
 */
public class FontRegistryImpl implements FontRegistry {
}
