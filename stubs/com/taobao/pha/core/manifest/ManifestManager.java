// Stands in for the PHA SDK (com.taobao.pha, not served): the manifest requests; a request
// is known by the hash code of its uri.
package com.taobao.pha.core.manifest;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public class ManifestManager {
    private static final ManifestManager INSTANCE = new ManifestManager();
    private final Set<Integer> requested = new HashSet<>();

    public static ManifestManager instance() {
        return INSTANCE;
    }

    public int startRequestManifest(Uri manifestUri) {
        int hashCode = manifestUri.hashCode();
        requested.add(hashCode);
        return hashCode;
    }
}
