package unnamed;

/**
 * A colour (ARGB) that may be bound by name to a parameter of the document.
 */
public class ColorVariable extends Variable<Integer> {
}
