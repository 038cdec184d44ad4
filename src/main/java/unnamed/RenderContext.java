package unnamed;

/**
 * Stands in for the GPU renderer's context (the renderer SDK is not served): the GL state that
 * processors render in.
 */
public class RenderContext {
}
