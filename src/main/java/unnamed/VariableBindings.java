package unnamed;

/**
 * Keeps a variable for later resolution only when it is bound to a name.
 */
public final class VariableBindings {
    private VariableBindings() {
    }

    public static <T extends Variable<?>> T bind(T variable) {
        return null != variable && null != variable.name ? variable : null;
    }
}
