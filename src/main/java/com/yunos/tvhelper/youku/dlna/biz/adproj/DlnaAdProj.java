/*
 * Decides per device whether ad projection and ad playback are allowed, and fetches ad info over
 * mtop for callers. Both decisions return false for devices whose model starts with "MagicCast"
 * and otherwise read flags from the remote multiscreen config. requestAdInfo serializes the
 * caller's parameters to JSON, attaches the caller's listener to the request, and sends it with
 * one shared mtop listener. That listener pulls the caller's listener back out of the request and
 * forwards success or failure to it.
 */
package com.yunos.tvhelper.youku.dlna.biz.adproj;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

public class DlnaAdProj implements DlnaPublic.IDlnaAdProj {

    public static DlnaAdProj mInst;

    @Override
    public boolean shouldProjAd(Client dev) {

        // dev and its model must be non-null; a model such as MagicCast-X returns false without
        // consulting config.
        if (dev.getModel().startsWith("MagicCast")) {
            return false;
        }

        return SupportApiBu.api().orange().multiscreen().should_proj_ad;
    }

    @Override
    public boolean shouldYkAd(Client dev) {

        if (dev.getModel().startsWith("MagicCast")) {
            return false;
        }

        return SupportApiBu.api().orange().multiscreen().isShouldYkAd();
    }

    public static void createInst() {
        if (null == mInst) {
            mInst = new DlnaAdProj();
        }
    }

    /**
     * The static field is cleared before closing, so getInst returns null from then on; calling
     * this with no instance does nothing.
     */
    public static void freeInst() {

        if (null == mInst) {
            return;
        }

        DlnaAdProj old = mInst;
        mInst = null;
        old.closeObj();
    }

    public static DlnaAdProj getInst() {
        return mInst;
    }

    public static boolean haveInst() {
        return (null != mInst);
    }

    public void closeObj() {

    }

    @Override
    public void requestAdInfo(DlnaPublic.DlnaAdParam param, DlnaPublic.ProjAdInfoListener listener) {

        MtopGuideAdvertiseReq req = new MtopGuideAdvertiseReq();

        req.bizParam = JSON.toJSONString(param);

        req._setAtt(listener);

        // Every request shares mAdInfoListener, so any request still pending on it is cancelled
        // before the new one is sent.
        SupportApiBu.api().mtop().cancelReqIf(mAdInfoListener);
        SupportApiBu.api().mtop().sendReq(req, MtopGuideAdvertiseResp.class, mAdInfoListener);
    }

    public MtopPublic.IMtopListener<MtopGuideAdvertiseResp> mAdInfoListener
            = new MtopPublic.IMtopListener<MtopGuideAdvertiseResp>() {

        @Override
        public void onMtopFailed(MtopPublic.MtopBaseReq req, MtopPublic.MtopErr err) {
            // Attachment slot 0 holds the caller's listener set in requestAdInfo; the error passed
            // on is the MtopErr ordinal plus its name.
            DlnaPublic.ProjAdInfoListener listener = (DlnaPublic.ProjAdInfoListener) req._getAttAt(0);
            listener.onADInfoError(err.ordinal(), err.name());
        }

        @Override
        public void onMtopSucc(MtopPublic.MtopBaseReq req, MtopGuideAdvertiseResp resp, MtopPublic.MtopDataSource raw) {
            DlnaPublic.ProjAdInfoListener listener = (DlnaPublic.ProjAdInfoListener) req._getAttAt(0);
            listener.onAdInfoSuccess(resp.projAdInfo);
        }
    };

}
