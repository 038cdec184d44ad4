/*
 * Forwards UT-param and AB-hit calls to the NobelManager singleton and string splitting to the
 * SDK's Utils helper, returning their results unchanged and keeping no state.
 */
package com.youku.middlewareservice_impl.provider.youku.nobel;

import service.device.quality.QualityMarker;

import com.youku.nobelsdk.NobelManager;
import com.youku.nobelsdk.Utils.Utils;

import java.util.List;
import java.util.Map;

public class NobelSDKProviderImpl implements QualityMarker {

    @Override
    public Map<String, String> addUtparam(Map<String, String> activity) {
        return NobelManager.getInstance().addUtparam(activity);
    }

    @Override
    public String hitAB(String activity) {
        return NobelManager.getInstance().hitAB(activity);
    }

    @Override
    public List<String> split(String activity, String upsUA) {
        // Calls the static Utils helper rather than the manager, so this method never touches the
        // NobelManager instance.
        return Utils.split(activity, upsUA);
    }
}
