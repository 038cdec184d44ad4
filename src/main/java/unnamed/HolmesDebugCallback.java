package unnamed;

/**
 * The debug callback the Holmes service hands the engine.
 */
public class HolmesDebugCallback implements OnDebugCallback {
}
