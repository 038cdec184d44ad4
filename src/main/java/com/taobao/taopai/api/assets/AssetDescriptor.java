package com.taobao.taopai.api.assets;

import java.io.Serializable;

/**
 * Names one downloadable asset by its template id.
 */
public class AssetDescriptor implements Serializable {
    public String tid;
}
