/*
 * Adapts the payment provider interface to two singleton pay managers. Methods without a prefix go
 * to PayManager, and methods with the zpd prefix go to ZpdPayManager. Only doPayMtop does extra
 * work: it parses a JSON string into a parameter entity and hands on only that entity's order
 * create request.
 */
package com.youku.middlewareservice_impl.provider.youku;

import android.app.Activity;
import android.os.Handler;

import base.common.middleware.api.youku.pay.PayManagerProvider;

import com.alibaba.fastjson.JSON;
import com.youku.paysdk.PayManager;
import com.youku.paysdk.ZpdPayManager;
import com.youku.paysdk.entity.VipWeexToNativeParamEntity;

public class PayManagerProviderImpl implements PayManagerProvider {
    @Override
    public void doPay(Activity activity, Handler handler, String param, String other) {
        PayManager.getInstance().doPay(activity, handler, param, other);
    }

    @Override
    public void doPayMtop(String weexParams, Activity activity, Handler handler, String tag, String forHistory, String ShowsName, String other) {
        VipWeexToNativeParamEntity vipWeexToNativeParamEntity = JSON.parseObject(weexParams, VipWeexToNativeParamEntity.class);
        // A null entity or a missing order request ends the call silently, so no payment starts
        // and the handler gets nothing from this method.
        if (vipWeexToNativeParamEntity == null || vipWeexToNativeParamEntity.getOrderCreateRequest() == null) {
            return;
        }
        // The argument order changes here: the order request moves to the end, after the caller's
        // strings.
        PayManager.getInstance().doPayMtop(activity, handler, tag, forHistory, ShowsName, other, vipWeexToNativeParamEntity.getOrderCreateRequest());
    }

    @Override
    public void clear() {
        PayManager.getInstance().clear();
    }

    @Override
    public void zpdClear() {
        ZpdPayManager.getInstance().clear();
    }

    @Override
    public void zpdDoPay(Activity activity, Handler handler, String param, String other) {
        ZpdPayManager.getInstance().doPay(activity, handler, param, other);
    }
}
