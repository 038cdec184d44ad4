package unnamed;

/**
 * Visits the elements of a drawing document.
 */
public interface ElementVisitor {
}
