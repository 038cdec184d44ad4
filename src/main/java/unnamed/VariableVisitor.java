package unnamed;

/**
 * Visits the variables that the elements of a drawing document bind.
 */
public interface VariableVisitor {
}
