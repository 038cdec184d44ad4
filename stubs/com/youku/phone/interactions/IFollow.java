// Stands in for the Youku follow SDK (com.youku.phone.interactions), not served: one follow button's binding to a source.
package com.youku.phone.interactions;

import android.view.View;

import com.youku.phone.interactions.rxfollow.data.RxFollowResult;

import io.reactivex.functions.Consumer;

import java.util.Map;

public interface IFollow {
    void bindToViewLifecycle(View view);

    void onSubscribe(Consumer<RxFollowResult> consumer);

    void bindSubscribeDataUniqueId(String id);

    void setUniqueIDType(int type);

    void setFollowingStatus(boolean following);

    void setShowTips(boolean showTips);

    void syncStatus(boolean showTips);

    void setExtraValues(Map<String, String> extraValues);

    void changeFollowingStatus(IFollowCallBack callBack);
}
