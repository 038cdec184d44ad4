package unnamed;

/**
 * A node of an instantiated drawing; the root that a template instantiates is also its drawing
 * document.
 */
public interface DrawingNode extends DrawingElement, DrawingDocument {
}
