package unnamed;

/**
 * What a drawing is filled or stroked with.
 */
public interface DrawingElement {
}
