package unnamed;

/**
 * How an animated value moves between its key frames.
 */
public interface InterpolationType {

    /**
     * The eased progress for the linear progress t (0 to 1).
     */
    float getInterpolation(float t);
}
