/*
 * Classifies the device as foldable, pad or phone, checking foldable before pad.
 */
package com.youku.mtop.common;

import base.common.middleware.service.environment.DeviceFormUtil;

import com.youku.responsive.util.ResponsiveUtil;

public class DeviceType {
    public static Type detectType() {
        if (ResponsiveUtil.isSupportResponsiveLayout()) {
            if (DeviceFormUtil.isFoldable()) {
                return Type.FOLDER;
            } else if (DeviceFormUtil.isPad()) {
                return Type.PAD;
            }
        }

        // Also reached when responsive layout is unsupported, so a pad then reports PHONE.
        return Type.PHONE;
    }

    public static enum Type {
        PHONE,
        PAD,
        FOLDER
    }
}
