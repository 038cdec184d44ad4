package unnamed;

/**
 * The Holmes engine's debug callback.
 */
public interface OnDebugCallback {
}
