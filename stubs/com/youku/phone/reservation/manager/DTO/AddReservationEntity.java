// Stands in for the Youku reservation SDK's add request, not served: the fields its provider sets.
package com.youku.phone.reservation.manager.DTO;

public class AddReservationEntity {
    private String contentId;
    private String contentType;
    private String src;
    private ExtraInfoBean extraInfo;
    private String promotionBizId;
    private String vmpCode;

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

    public void setSrc(String src) {
        this.src = src;
    }

    public void setExtraInfo(ExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPromotionBizId(String promotionBizId) {
        this.promotionBizId = promotionBizId;
    }

    public void setVmpCode(String vmpCode) {
        this.vmpCode = vmpCode;
    }
}
