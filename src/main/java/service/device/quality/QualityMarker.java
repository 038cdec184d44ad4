package service.device.quality;

import java.util.List;
import java.util.Map;

/**
 * The A/B-test calls: the tracking params of the experiments hit, the bucket hit, and the split of a value.
 */
public interface QualityMarker {
    Map<String, String> addUtparam(Map<String, String> params);

    String hitAB(String activity);

    List<String> split(String value, String separator);
}
