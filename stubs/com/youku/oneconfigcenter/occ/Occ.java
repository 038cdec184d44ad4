// Stands in for the Youku one-config-center's version holder, not served: no config version has been fetched.
package com.youku.oneconfigcenter.occ;

public class Occ {
    private static final Occ INSTANCE = new Occ();

    public static Occ getInstance() {
        return INSTANCE;
    }

    public String getCurrentVersion() {
        return null;
    }
}
