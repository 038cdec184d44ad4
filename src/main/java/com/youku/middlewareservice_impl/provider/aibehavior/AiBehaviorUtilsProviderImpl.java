/*
 * Exposes page utilities from the behavior SDK as static pass-throughs: page-name lookup through
 * UTPageUtils and per-page collection settings through PageConfigUtils.
 */
package com.youku.middlewareservice_impl.provider.aibehavior;

import middleware.core.api.provider.aibehavior.AiBehaviorUtilsProvider;

import com.youku.behaviorsdk.utils.PageConfigUtils;
import com.youku.behaviorsdk.utils.UTPageUtils;

public class AiBehaviorUtilsProviderImpl implements AiBehaviorUtilsProvider {
    @Override
    public String getPageName(Object activity) {
        // activity is typed Object, so any page object can be passed, and the SDK decides what
        // name to return.
        return UTPageUtils.getPageName(activity);
    }

    @Override
    public void setPageConfig(String spmAB, int pageConfig) {
        // Both config methods identify a page by the spmAB string passed in.
        PageConfigUtils.setPageConfig(spmAB, pageConfig);
    }

    @Override
    public void disableCollecting(String spmAB) {
        PageConfigUtils.disableCollecting(spmAB);
    }
}
