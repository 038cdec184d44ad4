package unnamed;

/**
 * The composition client, with the fonts of a registry.
 */
public class DefaultCompositionClient implements CompositionApi {
    private final FontRegistry fontRegistry;

    public DefaultCompositionClient(FontRegistry fontRegistry) {
        this.fontRegistry = fontRegistry;
    }
}
