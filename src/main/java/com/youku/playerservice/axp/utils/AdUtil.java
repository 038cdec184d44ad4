/*
 * Builds ad request parameters through the ad SDK and adjusts them by play source. When the user
 * has turned off ad recommendation in the privacy settings, live playback gets a close_recommand
 * flag and UPS playback gets a disableuserad flag.
 */
package com.youku.playerservice.axp.utils;

import base.common.global.app.settings.TokenStore;

import com.alimm.xadsdk.business.common.utils.AdUtils;
import com.youku.playerservice.axp.axpinterface.PlayDefinition;

import java.util.Map;

public class AdUtil {

    public static Map<String, String> getAdRequestParams(int adType) {
        Map<String, String> adRequestParam = AdUtils.getAdRequestParams(adType, false);
        return adRequestParam;
    }

    public static void updateAdSystemParams(Map<String, String> params, PlayDefinition.PlayInfoType playInfoType) {
        // A missing setting defaults to true, so the parameters stay unchanged unless the user has
        // explicitly opted out.
        boolean isRecommended = TokenStore.getBoolean("settings_more_privacy_settings", "settings_more_settings_advertisement_recommend",
                true);

        switch (playInfoType) {
            case LIVE:
                if (!isRecommended) {
                    params.put("close_recommand", "1");
                }
                break;
            case UPS:
                if (!isRecommended) {
                    params.put("disableuserad", "1");
                }
                break;
            default:
                break;
        }
    }
}
