package com.taobao.taopai.api.publish;

import java.util.ArrayList;
import java.util.List;

/**
 * A publication being put together: its files and business scene.
 */
public class MutablePublication {
    private final ArrayList<MutablePublicationArtifact> artifacts = new ArrayList<>();
    public String bizScene;

    public List<MutablePublicationArtifact> getArtifacts() {
        return artifacts;
    }

    public String getBizScene() {
        return bizScene;
    }
}
