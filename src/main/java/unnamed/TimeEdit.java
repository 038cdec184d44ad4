package unnamed;

/**
 * How a track's media is laid on the timeline.
 */
public interface TimeEdit {
}
