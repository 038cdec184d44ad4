package unnamed;

/**
 * A colour read from a document: a literal (ARGB), or a reference by name to a parameter.
 */
public class ColorValue extends ColorVariable {
    public ColorValue(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
