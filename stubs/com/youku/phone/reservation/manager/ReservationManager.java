// Stands in for the Youku reservation SDK's manager, not served. Reservations are kept by the reservation server,
// which is not here: a plain stand-in that sends nothing, so no reservation is added or cancelled.
package com.youku.phone.reservation.manager;

import android.content.Context;

import com.youku.phone.reservation.manager.DTO.AddReservationEntity;
import com.youku.phone.reservation.manager.DTO.CancelReservationEntity;

import java.util.Map;

public class ReservationManager {
    private static final ReservationManager INSTANCE = new ReservationManager();

    public enum BIZ_ID {
        SHOW("SHOW"),
        LIVE("LIVE");

        private final String bizId;

        BIZ_ID(String bizId) {
            this.bizId = bizId;
        }

        public String getBizId() {
            return bizId;
        }
    }

    public interface IOnAddReservationListener {
    }

    public interface IOnCancelReservationListener {
    }

    public static ReservationManager getInstance() {
        return INSTANCE;
    }

    public void reservationAdd(Context context, String bizId, String contentId, Map<String, String> args, String src,
                               String vmpCode, IOnAddReservationListener listener) {
    }

    public void reservationAdd(Context context, AddReservationEntity entity, IOnAddReservationListener listener) {
    }

    public void reservationCancelForSrc(Context context, String bizId, String contentId,
                                        IOnCancelReservationListener listener, String src) {
    }

    public void reservationCancel(Context context, CancelReservationEntity entity, IOnCancelReservationListener listener) {
    }
}
