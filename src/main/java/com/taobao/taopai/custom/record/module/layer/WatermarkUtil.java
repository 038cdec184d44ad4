/*
 * Reads watermark string flags from TaopaiParams.extraParams, treating a null map as having no
 * flags.
 */
package com.taobao.taopai.custom.record.module.layer;

import com.taobao.taopai.business.common.model.TaopaiParams;

import java.util.Map;

public class WatermarkUtil {
    /**
     * 从extraParams中获取名为send_action的String参数值
     */
    public static String getSendAction(TaopaiParams taopaiParams) {
        if (taopaiParams.extraParams != null) {
            // Returns null when the key is absent.
            return taopaiParams.extraParams.get("send_action");
        }
        return null;
    }

    /**
     * 从extraParams中获取名为show_watermark的String参数值，并根据参数值返回是否需要显示水印选项
     */
    public static boolean isWatermark(TaopaiParams params) {
        if (params.extraParams != null) {
            String isWatermark = params.extraParams.get("show_watermark");
            try {
                // Boolean.valueOf is true only for "true" in any letter case; null or any other
                // text gives false.
                return Boolean.valueOf(isWatermark);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
