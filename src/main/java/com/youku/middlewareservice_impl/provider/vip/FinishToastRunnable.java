/*
 * Runnable that, when run, shows a fixed toast on the VIP application context asking the user to
 * try again later. It keeps the downgrade listener passed at construction in owner.
 */
package com.youku.middlewareservice_impl.provider.vip;

import com.youku.utils.ToastUtil;
import com.youku.vip.lib.utils.VipContextUtils;

public class FinishToastRunnable implements Runnable {
    public final VipMtopDowngradeProviderImpl.MtopDowngradeListener owner;

    public FinishToastRunnable(VipMtopDowngradeProviderImpl.MtopDowngradeListener mtopDowngradeListener) {
        this.owner = mtopDowngradeListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(VipContextUtils.getApplication(), "被挤爆了，请稍候再试", 0);
    }
}
