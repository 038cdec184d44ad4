// Stands in for the business error reporter SDK (com.alibaba.ha.bizerrorreporter): the members the
// app calls. No report server is here: each report is written to the platform log.
package com.alibaba.ha.bizerrorreporter;

import android.content.Context;
import android.util.Log;

import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;

public class BizErrorReporter {
    private static final BizErrorReporter INSTANCE = new BizErrorReporter();

    public static BizErrorReporter getInstance() {
        return INSTANCE;
    }

    public void send(Context context, BizErrorModule module) {
        Log.w(module.businessType, module.exceptionCode + " " + module.exceptionId + " " + module.exceptionDetail,
                module.throwable);
    }
}
