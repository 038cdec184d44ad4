/*
 * Puts the interactions follow component behind the subscribe provider interface.
 * bindSubscribeSource creates an IFollow for a context, ties it to a view's lifecycle, relays each
 * follow result to the caller as a SourceResult, and returns the IFollow wrapped in a
 * SubscribeHandle. Every other method unwraps that handle by casting it back to IFollow, so the
 * handles passed in must come from bindSubscribeSource. The setSubscribeTargetInfo overloads set
 * the target's id, type and current status, and the changeSubscribeStatus overloads toggle
 * following and report the outcome through one of two callback shapes.
 */
package com.youku.middlewareservice_impl.provider.youku.subscribe;

import android.content.Context;
import android.view.View;

import com.youku.middlewareservice.provider.youku.subscribe.SubscribeCallback;
import com.youku.middlewareservice.provider.youku.subscribe.SubscribeProvider;
import com.youku.middlewareservice.provider.youku.subscribe.SubscribeSourceCallback;
import com.youku.middlewareservice.provider.youku.subscribe.SubscribeStatusCallback;

import com.youku.phone.interactions.IFollow;
import com.youku.phone.interactions.IFollowCallBack;
import com.youku.phone.interactions.rxfollow.RxFollow;
import com.youku.phone.interactions.rxfollow.data.RxFollowResult;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 关注的实现
 */

public class SubscribeProviderImpl implements SubscribeProvider {
    @Override
    public SubscribeHandle bindSubscribeSource(Context context,  View compoentView, final SubscribeSourceCallback callback) {
        IFollow rxFollow = RxFollow.create(context);
        // Binding to the component view is done before the result consumer is registered, so the
        // follow object is tied to that view for the rest of its use.
        rxFollow.bindToViewLifecycle(compoentView);
        rxFollow.onSubscribe(new Consumer<RxFollowResult>() {
            @Override
            public void accept(RxFollowResult rxFollowResult) throws Exception {
                // Results are relayed only when both the callback and the result are non-null;
                // anything else is dropped without notice.
                if(callback!=null&&rxFollowResult!=null){

                    // Only the follow flag and the event are copied into the SourceResult.
                    SourceResult sourceResult=new SourceResult(rxFollowResult.isFollow(),rxFollowResult.getEvent());
                    callback.onSourceCallBack(sourceResult);
                }

            }
        });
        // The handle is built with a raw type, so later methods get back an Object and must cast
        // it to IFollow.
        SubscribeHandle subscribeHandle=new SubscribeHandle<IFollow>(rxFollow);
        return subscribeHandle;
    }

    @Override
    public void setSubscribeTargetInfo(SubscribeHandle handle, String sourceId, int sourceType, boolean isfollowing,
                                       boolean isShowTips) {
        // The cast throws a ClassCastException when the handle wraps anything other than an
        // IFollow.
        IFollow iFollow=(IFollow)handle.getHandle();
        iFollow.bindSubscribeDataUniqueId(sourceId);
        iFollow.setUniqueIDType(sourceType);
        iFollow.setFollowingStatus(isfollowing);
        iFollow.setShowTips(false);
        // syncStatus is called last, after the id, id type and following status are set on the
        // follow object.
        iFollow.syncStatus(false);

    }

    @Override
    public void setSubscribeTargetInfo(SubscribeHandle handle, String sourceId, boolean isfollowing,
                                       boolean isShowTips) {
        IFollow iFollow=(IFollow)handle.getHandle();
        iFollow.bindSubscribeDataUniqueId(sourceId);
        // This overload has no source type, so the id type is set to -1.
        iFollow.setUniqueIDType(-1);
        iFollow.setFollowingStatus(isfollowing);
        iFollow.setShowTips(false);
        iFollow.syncStatus(false);
    }

    @Override
    public void setSubscribeTargetInfo(SubscribeHandle handle, String sourceId, int sourceType, boolean isfollowing,
                                       boolean isShowTips, Map<String, String> extraInfo) {
        IFollow iFollow=(IFollow)handle.getHandle();
        iFollow.bindSubscribeDataUniqueId(sourceId);
        iFollow.setUniqueIDType(sourceType);
        iFollow.setFollowingStatus(isfollowing);
        iFollow.setShowTips(false);
        iFollow.syncStatus(false);
        // Extra values are set after syncStatus has been called, unlike the id, type and status.
        iFollow.setExtraValues(extraInfo);
    }

    @Override
    public void changeSubscribeStatus(SubscribeHandle handle, final SubscribeCallback callback) {
        IFollow iFollow=(IFollow)handle.getHandle();
        // Both outcomes are null-checked, so a null callback is allowed and the toggle still runs.
        iFollow.changeFollowingStatus(new IFollowCallBack() {
            @Override
            public void onSuccess(String result) {
                if(callback!=null){
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if(callback!=null){
                    callback.onFail(code,msg);
                }
            }
        });
    }

    @Override
    public void changeSubscribeStatus(SubscribeHandle handle, final SubscribeStatusCallback callback) {
        IFollow iFollow=(IFollow)handle.getHandle();
        iFollow.changeFollowingStatus(new IFollowCallBack() {
            @Override
            public void onSuccess(String result) {
                if(callback!=null){
                    // Success becomes true and failure becomes false; the result string, error
                    // code and message are not passed on to this callback shape.
                    callback.onSubscribeCallBack(true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if(callback!=null){
                    callback.onSubscribeCallBack(false);
                }
            }
        });

    }
}
