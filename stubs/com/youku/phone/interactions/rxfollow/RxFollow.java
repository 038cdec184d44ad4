// Stands in for the Youku follow SDK (com.youku.phone.interactions.rxfollow), not served: follows live on the
// follow service, which is not here, so the binding keeps what it is told, syncing reports nothing and a
// follow change fails (-1).
package com.youku.phone.interactions.rxfollow;

import android.content.Context;
import android.view.View;

import com.youku.phone.interactions.IFollow;
import com.youku.phone.interactions.IFollowCallBack;
import com.youku.phone.interactions.rxfollow.data.RxFollowResult;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class RxFollow implements IFollow {
    public static final int ERR_NO_SERVICE = -1;

    private String uniqueId;
    private int uniqueIdType;
    private boolean following;
    private boolean showTips;
    private Map<String, String> extraValues;
    private Consumer<RxFollowResult> consumer;

    public static IFollow create(Context context) {
        return new RxFollow();
    }

    @Override
    public void bindToViewLifecycle(View view) {
    }

    @Override
    public void onSubscribe(Consumer<RxFollowResult> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void bindSubscribeDataUniqueId(String id) {
        uniqueId = id;
    }

    @Override
    public void setUniqueIDType(int type) {
        uniqueIdType = type;
    }

    @Override
    public void setFollowingStatus(boolean following) {
        this.following = following;
    }

    @Override
    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    @Override
    public void syncStatus(boolean showTips) {
    }

    @Override
    public void setExtraValues(Map<String, String> extraValues) {
        this.extraValues = extraValues;
    }

    @Override
    public void changeFollowingStatus(IFollowCallBack callBack) {
        if (callBack != null) {
            callBack.onFail(ERR_NO_SERVICE, "no follow service");
        }
    }
}
