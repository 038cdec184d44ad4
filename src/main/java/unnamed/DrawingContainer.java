package unnamed;

/**
 * A node that holds the elements of a drawing loaded from a file.
 */
public interface DrawingContainer extends DomNode {
}
