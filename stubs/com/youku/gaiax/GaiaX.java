// Stands in for the GaiaX template engine, not served: no engine runs, so it has no stable template API.
package com.youku.gaiax;

public class GaiaX {
    public static final Companion Companion = new Companion();
    private static final GaiaX INSTANCE = new GaiaX();

    public static final class Companion {
        public GaiaX getInstance() {
            return INSTANCE;
        }
    }

    public IStable stable() {
        return null;
    }
}
