// Stands in for the GaiaX template engine's stable API, not served: the interface its callers use.
package com.youku.gaiax;

public interface IStable {
    void requestRemoteTemplatesWithAsync(String templateList);

    void requestRemoteTemplatesWithSync(String templateList);

    boolean templateExistWithAssets(String bizScene, String templateName);

    boolean templateExistWithMemory(String bizScene, String templateName);

    boolean templateExistWithRemote(String bizScene, String templateName);
}
