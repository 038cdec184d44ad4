/*
 * Declares the reservation provider's contract: three forms each of add and cancel, a lookup of
 * biz id by type, and two entry points for Android result callbacks. Add and cancel report their
 * outcome through ReservationAddCallback or ReservationCancelCallback, not through a return value.
 */
package service.device.reservation;

import android.content.Context;
import android.content.Intent;

import com.youku.middlewareservice.provider.youku.reservation.ReservationAddCallback;
import com.youku.middlewareservice.provider.youku.reservation.ReservationCancelCallback;

import java.util.Map;

/**
 * The reservation calls, and Android's activity-result and permission-result callbacks, each keyed by request code.
 */
public interface ReservationListener {

    /**
     * Has the same parameters as Activity.onActivityResult, so a host activity can pass its result
     * straight through.
     */
    void onRequestActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Same shape as Activity.onRequestPermissionsResult: permissions and grantResults are parallel
     * arrays indexed together.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void reservationAdd(Context context, String bizId, String contentId, Map<String, String> args, String src, ReservationAddCallback callback);

    void reservationAddWithBizId(Context context, String bizId, String contentId, Map<String, String> args, String promotionBizId, String src, ReservationAddCallback callback);

    /**
     * Unlike the other add forms, this one takes no args map and adds showToast and vmpCode.
     */
    void reservationAdd4Promotion(Context context, String bizId, String contentId, String src, boolean showToast, String promotionBizId, String vmpCode, ReservationAddCallback callback);

    void reservationCancel(Context context, String bizId, String contentId, String src, ReservationCancelCallback callback);

    void reservationCancelWithBizId(Context context, String bizId, String contentId, String promotionBizId, String src, ReservationCancelCallback callback);

    /**
     * Mirrors reservationAdd4Promotion for cancelling but takes no src or vmpCode.
     */
    void reservationCancel4Promotion(Context context, String bizId, String contentId, boolean showToast, String promotionBizId, ReservationCancelCallback callback);

    String getReservationBizIdByType(String bizType);
}
