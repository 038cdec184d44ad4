// Stands in for the MTOP gateway SDK (mtopsdk, not served): there is no MTOP gateway here, so a
// request ends with a failed response.

package mtopsdk.mtop.intf;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;

/** One gateway client for an instance id, keeping its environment and the signed-in session. */
public class Mtop {
    private static final Map<String, Mtop> INSTANCES = new HashMap<>();

    private final String instanceId;
    private EnvModeEnum envMode = EnvModeEnum.ONLINE;
    private volatile String sid;
    private volatile String userId;

    private Mtop(String instanceId) {
        this.instanceId = instanceId;
    }

    public static synchronized Mtop instance(String instanceId, Context context) {
        Mtop mtop = INSTANCES.get(instanceId);
        if (mtop == null) {
            mtop = new Mtop(instanceId);
            INSTANCES.put(instanceId, mtop);
        }
        return mtop;
    }

    public Mtop switchEnvMode(EnvModeEnum envMode) {
        this.envMode = envMode;
        return this;
    }

    public MtopBuilder build(IMTOPDataObject request, String ttid) {
        return new MtopBuilder(request, ttid);
    }

    public MtopBuilder build(MtopRequest request, String ttid) {
        return new MtopBuilder(request, ttid);
    }

    public void registerSessionInfo(String sid, String userId) {
        this.sid = sid;
        this.userId = userId;
    }

    public void logout() {
        sid = null;
        userId = null;
    }
}
