package unnamed;

/**
 * A drawing of a document (a shape, a text, a group, a fill), with its position, size and alpha,
 * written by property id.
 */
public interface DrawingElement extends DomElement, Drawing2D {
}
