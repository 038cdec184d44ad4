package unnamed;

/**
 * The root of a drawing made from a template.
 */
public interface DrawingDocument extends DomNode {
}
