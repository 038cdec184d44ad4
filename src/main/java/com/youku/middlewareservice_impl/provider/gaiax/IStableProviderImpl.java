/*
 * Passes GaiaX template requests and existence checks to the engine's IStable interface. Each
 * method fetches stable() again on every call and checks it for null. If the interface is absent,
 * the request methods do nothing and every existence check returns false.
 */
package com.youku.middlewareservice_impl.provider.gaiax;

import app.core.middleware.service.gaiax.GaiaXProvider;

import com.youku.gaiax.GaiaX;
import com.youku.gaiax.IStable;

public class IStableProviderImpl implements GaiaXProvider {
    public void requestRemoteTemplatesWithAsync(String templateList) {
        // stable() may return null, so the call is skipped rather than throwing.
        IStable stable = GaiaX.Companion.getInstance().stable();
        if (stable != null) stable.requestRemoteTemplatesWithAsync(templateList);
    }

    public void requestRemoteTemplatesWithSync(String templateList) {
        IStable stable = GaiaX.Companion.getInstance().stable();
        if (stable != null) stable.requestRemoteTemplatesWithSync(templateList);
    }

    public boolean templateExistWithAssets(String bizScene, String templateName) {
        IStable stable = GaiaX.Companion.getInstance().stable();
        // The && short-circuits, so a null stable gives false without calling the check, the same
        // as a template that is absent.
        return stable != null && stable.templateExistWithAssets(bizScene, templateName);
    }

    public boolean templateExistWithMemory(String bizScene, String templateName) {
        IStable stable = GaiaX.Companion.getInstance().stable();
        return stable != null && stable.templateExistWithMemory(bizScene, templateName);
    }

    public boolean templateExistWithRemote(String bizScene, String templateName) {
        IStable stable = GaiaX.Companion.getInstance().stable();
        return stable != null && stable.templateExistWithRemote(bizScene, templateName);
    }
}
