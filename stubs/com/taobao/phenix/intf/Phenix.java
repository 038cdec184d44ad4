// Stands in for the Phenix image library (com.taobao.phenix, not served): its entry. The library is not
// here, so every fetch ends with a failure event and the caller takes its own fallback.
package com.taobao.phenix.intf;

public class Phenix {
    private static final Phenix INSTANCE = new Phenix();

    public static Phenix instance() {
        return INSTANCE;
    }

    public PhenixCreator load(String url) {
        return new PhenixCreator(url);
    }
}
