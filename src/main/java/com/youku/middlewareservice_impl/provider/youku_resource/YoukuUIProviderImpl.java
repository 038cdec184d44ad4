/*
 * Forwards loading indicator and toast calls unchanged to YoukuLoading and ToastUtil.
 */
package com.youku.middlewareservice_impl.provider.youku_resource;

import android.content.Context;

import com.youku.middlewareservice.provider.youku_resource.YoukuUIProvider;
import com.youku.utils.ToastUtil;
import com.youku.widget.YoukuLoading;

public class YoukuUIProviderImpl implements YoukuUIProvider {

    @Override
    public void loadingShow(Context context) {
        YoukuLoading.show(context);
    }

    @Override
    public void loadingDismiss() {
        // Unlike loadingShow, this call takes no context.
        YoukuLoading.dismiss();;
    }

    @Override
    public void showToast(Context context, CharSequence text, int duration) {
        ToastUtil.showToast(context,text,duration);
    }
}
