/*
 * Adapts the reservation listener interface onto the ReservationManager singleton and keeps no
 * state of its own between calls. Add requests either pass their raw arguments straight through or
 * are packed into an AddReservationEntity carrying content id, business type, source, toast flag,
 * promotion id and vmp code. Cancel requests are packed in the same way into a
 * CancelReservationEntity, or passed through together with the source. Activity and permission
 * results go to the provider returned by ReservationProxy, and a type name can be mapped to one of
 * the manager's business ids.
 */
package com.youku.middlewareservice_impl.provider.youku.reservation;

import android.content.Context;
import android.content.Intent;

import com.youku.middlewareservice.provider.youku.reservation.ReservationAddCallback;
import com.youku.middlewareservice.provider.youku.reservation.ReservationCancelCallback;
import service.device.reservation.ReservationListener;
import service.device.reservation.ReservationProxy;

import com.youku.phone.reservation.manager.DTO.AddReservationEntity;
import com.youku.phone.reservation.manager.DTO.CancelReservationEntity;
import com.youku.phone.reservation.manager.ReservationManager;

import java.util.Map;

public class ReservationProviderImpl implements ReservationListener {
    @Override
    public void reservationAdd(Context context, String bizId, String contentId, Map<String, String> args, String src, ReservationAddCallback callback) {
        // The vmp code is read from args under the key "vmpCode" and passed as its own argument; a
        // null map yields a null code instead of a NullPointerException, and the whole map is
        // still passed on.
        ReservationManager.getInstance().reservationAdd(context, bizId, contentId, args, src, (args!=null)?args.get("vmpCode"):null, new ReservationManager.IOnAddReservationListener() {
        });
    }

    @Override
    public void reservationAddWithBizId(Context context, String bizId, String contentId, Map<String, String> args, String promotionBizId, String src, ReservationAddCallback callback) {
        // Stays null when args is null or has no "vmpCode" entry, and is then set on the entity as
        // null.
        String vmpcode=null;
        if(args!=null){
            vmpcode=args.get("vmpCode");
        }

        AddReservationEntity bean = new AddReservationEntity();
        bean.setContentId(contentId);
        bean.setContentType(bizId);
        bean.setSrc(src);
        // The SDK toast flag is fixed to true on this path, whereas reservationAdd4Promotion takes
        // it from its caller.
        AddReservationEntity.ExtraInfoBean extraInfoBean = new AddReservationEntity.ExtraInfoBean();
        extraInfoBean.setShowSDKToast(true);
        bean.setExtraInfo(extraInfoBean);
        bean.setPromotionBizId(promotionBizId);
        bean.setVmpCode(vmpcode);
        ReservationManager.getInstance().reservationAdd(context, bean, new ReservationManager.IOnAddReservationListener() {
        });
    }

    @Override
    public void reservationAdd4Promotion(Context context, String bizId, String contentId, String src, boolean showToast, String promotionBizId,String vmpcode, ReservationAddCallback callback) {
        // Builds the same entity as reservationAddWithBizId, but the toast flag and vmp code come
        // straight from the parameters rather than being looked up in a map.
        AddReservationEntity bean = new AddReservationEntity();
        bean.setContentId(contentId);
        bean.setContentType(bizId);
        bean.setSrc(src);
        AddReservationEntity.ExtraInfoBean extraInfoBean = new AddReservationEntity.ExtraInfoBean();
        extraInfoBean.setShowSDKToast(showToast);
        bean.setExtraInfo(extraInfoBean);
        bean.setPromotionBizId(promotionBizId);
        bean.setVmpCode(vmpcode);
        ReservationManager.getInstance().reservationAdd(context, bean, new ReservationManager.IOnAddReservationListener() {
        });
    }

    @Override
    public void reservationCancel(Context context, String bizId, String contentId, String src, ReservationCancelCallback callback) {
        // The source goes in as the last argument, after the listener, which is the order
        // reservationCancelForSrc takes.
        ReservationManager.getInstance().reservationCancelForSrc(context, bizId, contentId, new ReservationManager.IOnCancelReservationListener() {
        }, src);
    }

    @Override
    public void reservationCancelWithBizId(Context context, String bizId, String contentId, String promotionBizId, String src, ReservationCancelCallback callback) {
        // Only content id, type, toast flag and promotion id are set on a cancel entity; unlike
        // the add entity, it gets no source or vmp code.
        CancelReservationEntity cancelReservationEntity = new CancelReservationEntity();
        cancelReservationEntity.setContentId(contentId);
        cancelReservationEntity.setContentType(bizId);
        CancelReservationEntity.ExtraInfoBean extraInfoBean = new CancelReservationEntity.ExtraInfoBean();
        // The toast flag is forced to true here, while reservationCancel4Promotion takes it from
        // its caller.
        extraInfoBean.setShowSDKToast(true);
        cancelReservationEntity.setExtraInfo(extraInfoBean);
        cancelReservationEntity.setPromotionBizId(promotionBizId);
        ReservationManager.getInstance().reservationCancel(context, cancelReservationEntity, new ReservationManager.IOnCancelReservationListener() {
        });
    }

    @Override
    public void reservationCancel4Promotion(Context context, String bizId, String contentId, boolean showToast, String promotionBizId, ReservationCancelCallback callback) {
        // Same steps as reservationCancelWithBizId, with the toast flag taken from showToast.
        CancelReservationEntity cancelReservationEntity = new CancelReservationEntity();
        cancelReservationEntity.setContentId(contentId);
        cancelReservationEntity.setContentType(bizId);
        CancelReservationEntity.ExtraInfoBean extraInfoBean = new CancelReservationEntity.ExtraInfoBean();
        extraInfoBean.setShowSDKToast(showToast);
        cancelReservationEntity.setExtraInfo(extraInfoBean);
        cancelReservationEntity.setPromotionBizId(promotionBizId);
        ReservationManager.getInstance().reservationCancel(context, cancelReservationEntity, new ReservationManager.IOnCancelReservationListener() {
        });
    }

    @Override
    public void onRequestActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code, result code and intent are handed on unchanged to the provider
        // ReservationProxy returns at the time of the call.
        ReservationProxy.getProvider().onRequestActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ReservationProxy.getProvider().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String getReservationBizIdByType(String bizType) {

        // The match is exact and case-sensitive, and the constant is the receiver of equals, so a
        // null bizType is handled; "SHOW" maps to the SHOW id, while "show", null or any other
        // value returns null.
        if ("SHOW".equals(bizType)) {
            return ReservationManager.BIZ_ID.SHOW.getBizId();
        } else if ("LIVE".equals(bizType)) {
            return ReservationManager.BIZ_ID.LIVE.getBizId();
        }
        return null;
    }

}
