package unnamed;

/**
 * Tells a reference to a document parameter, written "${name}", from a literal value.
 */
public class ReferenceResolver {

    /**
     * The parameter name that spec refers to, or null when spec is a literal.
     */
    public static String resolve(String spec) {
        if (spec != null && spec.length() > 3 && spec.startsWith("${") && spec.endsWith("}")) {
            return spec.substring(2, spec.length() - 1);
        }
        return null;
    }
}
