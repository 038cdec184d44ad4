package unnamed;

import java.util.Map;

/**
 * What a Holmes subscription reports under: its business type and extensions.
 */
public class HolmesTraceParams {
    public final String bizType;
    public final Map<String, String> extensions;

    public HolmesTraceParams(String bizType, Map<String, String> extensions) {
        this.bizType = bizType;
        this.extensions = extensions;
    }
}
