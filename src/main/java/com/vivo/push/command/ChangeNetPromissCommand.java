/*
 * A command whose constructor passes 0 to its superclass; it exposes boolean field a through d()
 * and leaves both context callbacks empty.
 */
package com.vivo.push.command;

import com.vivo.push.a_2;
import com.vivo.push.o;

public final class ChangeNetPromissCommand extends o {
    private boolean a;

    protected ChangeNetPromissCommand() {
        super(0);
    }

    public final boolean d() {
        return this.a;
    }

    @Override
    public final void c(a_2 pushContext) {
    }

    @Override
    public final void d(a_2 pushContext) {
    }

    @Override
    public final String toString() {
        return "ChangeNetPromissCommand";
    }
}
