/*
 * Builds MTOP requests with downgrade support and attaches recover listeners to them.
 * getMtopBuilder wraps a request using the shared Mtop instance and ttid from MtopProvider, and
 * addMtopBuilderListener adds a MtopDowngradeListener to such a builder.
 */
package com.youku.middlewareservice_impl.provider.vip;

import com.youku.middlewareservice.provider.vip.VipMtopDowngradeProvider;
import com.youku.mtop.MtopProvider;
import com.youku.mtop.downgrade.MtopBuilderFactory;
import com.youku.mtop.downgrade.MtopRecoverFinishListener;
import com.youku.mtop.downgrade.MtopRecoverListener;
import com.youku.vip.lib.http.VipHttpHelper;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.MtopBuilder;

public class VipMtopDowngradeProviderImpl implements VipMtopDowngradeProvider {

    public void addMtopBuilderListener(MtopBuilder mtopBuilder, Class cls, Object listener, String key) {
        // Nothing is attached when the builder is null or the listener is not a
        // VipHttpHelper.HttpListener, so other listener types are ignored without error.
        if (mtopBuilder != null && listener instanceof VipHttpHelper.HttpListener) {
            mtopBuilder.addListener(new MtopDowngradeListener<>(cls, (VipHttpHelper.HttpListener) listener, key));
        }
    }

    public MtopBuilder getMtopBuilder(MtopRequest request) {
        return MtopBuilderFactory.newMtopBuilderWithDowngrade(MtopProvider.getMtop(), request, MtopProvider.getTtid());
    }

    /**
     * Registers itself as its own recover-finish listener in the constructor, so recovery
     * completion is reported back to this same object.
     */
    public static class MtopDowngradeListener<T> extends MtopRecoverListener implements MtopRecoverFinishListener {
        public MtopDowngradeListener(Class<T> cls, VipHttpHelper.HttpListener<T> httpListener, String str) {
            setMtopRecoverFinishListener(this);
        }
    }
}
