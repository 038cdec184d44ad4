package unnamed;

import java.util.Map;

/**
 * A real-time upload request, broadcast to the app with its business type and extras.
 */
public class RealTimeUploadModel {
    public final String bizType;
    public final Map<String, String> extras;

    public RealTimeUploadModel(String bizType, Map<String, String> extras) {
        this.bizType = bizType;
        this.extras = extras;
    }
}
