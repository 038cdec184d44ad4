package unnamed;

/**
 * A time edit that plays the range [rangeStart, rangeEnd) of the media (seconds), repeated as
 * needed.
 */
public interface RangeTimeEdit extends TimeEdit {

    float getRangeStart();

    float getRangeEnd();
}
