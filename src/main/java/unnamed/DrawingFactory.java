package unnamed;

/**
 * Makes the nodes of a drawing.
 */
public interface DrawingFactory extends NodeFactory {
}
