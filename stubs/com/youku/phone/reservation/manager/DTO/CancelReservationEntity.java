// Stands in for the Youku reservation SDK's cancel request, not served: the fields its provider sets.
package com.youku.phone.reservation.manager.DTO;

public class CancelReservationEntity {
    private String contentId;
    private String contentType;
    private ExtraInfoBean extraInfo;
    private String promotionBizId;

    public static class ExtraInfoBean {
        private boolean showSDKToast;

        public void setShowSDKToast(boolean showSDKToast) {
            this.showSDKToast = showSDKToast;
        }
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setExtraInfo(ExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPromotionBizId(String promotionBizId) {
        this.promotionBizId = promotionBizId;
    }
}
