package unnamed;

/**
 * Maps the progress of an animation, from 0 to 1, to the progress of its value.
 */
public interface TimingFunction {

    float getInterpolation(float input);
}
