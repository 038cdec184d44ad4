package unnamed;

import java.util.List;

/**
 * Stands in for the GPU renderer's processor (the renderer SDK is not served): one stage of a
 * processing chain, turning its input frames into an output frame on the GL thread.
 */
public abstract class GlProcessor<I, O> {
    public abstract O process(RenderContext context, List<I> inputs);

    public void onDestroy() {
    }
}
