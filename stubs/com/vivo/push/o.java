// Stands in for the vivo push SDK's command base (obfuscated name kept), not served: a command carries its type and the two context callbacks; no push connection is made, so none is delivered.
package com.vivo.push;

public abstract class o {
    private final int type;

    public o(int type) {
        this.type = type;
    }

    public abstract void c(a_2 pushContext);

    public abstract void d(a_2 pushContext);
}
