package unnamed;

/**
 * The document drawable that sessions hand out.
 */
public abstract class DocumentDrawableApi extends DocumentDrawable {
}
