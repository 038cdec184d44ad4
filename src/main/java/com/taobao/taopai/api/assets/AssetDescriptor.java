package com.taobao.taopai.api.assets;

import java.io.File;
import java.io.Serializable;

/**
 * Names one downloadable asset by its template id, and where it lies once downloaded.
 */
public class AssetDescriptor implements Serializable {
    public String tid;
    public String name;
    /** Where the asset's archive was unpacked, once it is downloaded. */
    public File zipPath;
}
