/*
 * Commits a "tp_nfc_biz" UT event with type, scene and from properties. Each value is set through
 * PropUtil.safePutProp and the event is sent through SupportApiBu.
 */
package com.youku.multiscreen;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.yunos.tvhelper.support.api.SupportApiBu;

import java.util.Properties;

public class UtReporter {

    public static void commitNfcEvent(String type, String scene, String from) {
        Properties propertiesEvt = new Properties();
        PropUtil.safePutProp(propertiesEvt, "type", type);
        PropUtil.safePutProp(propertiesEvt, "scene", scene);
        PropUtil.safePutProp(propertiesEvt, "from", from);
        SupportApiBu.api().ut().commitEvt("tp_nfc_biz", propertiesEvt);
    }
}
