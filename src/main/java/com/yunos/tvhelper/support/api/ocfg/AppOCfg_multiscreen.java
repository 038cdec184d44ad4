/*
 * Holds the multiscreen feature settings: onUpdated fills them from a Properties snapshot, and
 * callers read them through public fields and getters. onUpdated copies each key into its field.
 * When a key is absent it substitutes a built-in default: a JSON device-rule string, a user
 * message text or numeric text. It turns 0/1 flags into booleans. Four getters read fields filled
 * there; the other nine query ApsConfigProxy on every call. Every getter lets a debug system
 * property replace the result, so a device-level property outranks both sources. Until the first
 * onUpdated, fields hold Java defaults, except enable_commit_cloud, which starts true.
 */
package com.yunos.tvhelper.support.api.ocfg;

import android.text.TextUtils;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.yunos.tvhelper.support.api.OrangePublic;
import com.yunos.tvhelper.support.api.SupportPublic;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class AppOCfg_multiscreen implements OrangePublic.IOCfg {
    /**
     * Default device-rule JSON: a two-entry cfgs array plus devs entries that pair a manufacturer
     * pattern, and in some entries a model pattern, with a bucket whose numbers (0 here) fall
     * within the cfgs positions.
     */
    private static final String DEFAULT_branding_use_mp4 = "{\"cfgs\":[true,false],\"devs\":[{\"manu\":\"^(lg electronics.?|mstar|skyworthsri)$\",\"bucket\":[[0]]},{\"manu\":\"^samsung electronics$\",\"model\":\"^(ua32f5500|ua40es5500|ua40es6100|ua40f5500|ua40hu5900|ua40hu6000|ua40ju5900|ua46d6000|ua46es5500|ua46es6100|ua46f5500|ua46f6400|ua48hu5900|ua48hu6000|ua48ju5900|ua50hu7000|ua50js6900|ua55d6000|ua55d7000|ua55es6100|ua55es6700|ua55es7000|ua55es8000|ua55f6300|ua55f6400|ua55f7500|ua55f8000|ua55h6800|ua55hu5900|ua55hu6000|ua55hu7000|ua55hu7800|ua55hu8500|ua55hu9800|ua55js6900|ua55js9800|ua55ju5900|ua55ju6800|ua55ju7800|ua55ku6100|ua60es8000|ua60f6088|ua60f6300|ua60f6400|ua60f8000|ua60h6400|ua60h7000|ua65f8000|ua65f9000|ua65h6400|ua65h8800|ua65hu7800|ua65hu9800|ua65js9800|ua65ju5900|ua65ju6800|ua65ju7000|ua65ju7800|ua65ku6300|ua65mu7700|ua75f6400|ps60e550)$\",\"bucket\":[[0]]},{\"manu\":\"^sony corporation$\",\"model\":\"^((?!^mediarenderer$).)+$\",\"bucket\":[[0]]}]}";
    public String branding_use_mp4;

    /**
     * Same rule layout with string cfgs; the last devs entry's pattern matches any non-empty
     * manufacturer, so it comes after the specific entry.
     */
    private static final String DEFAULT_branding_url_dlnaopt = "{\"cfgs\":[\"1\",\"2\"],\"devs\":[{\"manu\":\"^samsung electronics$\",\"bucket\":[[0]]},{\"manu\":\"^.+?$\",\"bucket\":[[1]]}]}";
    public String branding_url_dlnaopt;

    // app setting.stop/delay/checkAvail
    private static final String DEFAULT_branding_pre_biz = "{\"cfgs\":[{\"stop\":true,\"delay\":true,\"checkAvail\":true},{\"stop\":false,\"delay\":true,\"checkAvail\":true}],\"devs\":[{\"manu\":\"^www.yunos.com.*$\",\"bucket\":[[1]]},{\"manu\":\"^.+?$\",\"bucket\":[[0]]}]}";
    public String branding_pre_biz;

    private static final String DEFAULT_branding_ignore_ut = "{\"cfgs\":[true,false],\"devs\":[{\"manu\":\"^tencent$\",\"model\":\"^.*qq音乐.*$\",\"bucket\":[[0]]}]}";
    public String branding_ignore_ut;

    /**
     * An absent key leaves this field empty, and toString passes it to the JSON parser like the
     * other rule strings.
     */
    private static final String DEFAULT_branding_fastreq_interval = "";
    public String branding_fastreq_interval;

    // app setting.multiscreen_jni_cfgs
    private static final String DEFAULT_multiscreen_jni_cfgs = "{\"discover_only_root\":\"false\",\"keepalive\":\"true\",\"httpheader_keepalive\":\"false \"}";
    public String multiscreen_jni_cfgs;

    // app setting.enable dop danmaku
    public boolean dop_enable_danmaku;

    // app setting.new dev playback boost
    public String nowbar_newdev_booster;

    /**
     * Filled from the key support_detect_device, not from a key with this field's name.
     */
    public boolean support_dev_detect;

    public boolean support_arp_detect;

    // app config: tp use H5 guide interface
    public boolean tp_guide_use_h5;
    public String tp_guide_h5_url;

    // app config: filter hdr resolution
    public boolean filter_hdr;

    public boolean support_downgrade_cloud;

    // app config: multiscreen should show ad/guide
    public boolean should_proj_ad;

    // app config: is p device
    public boolean enable_p_device;

    public int detect_dev_num;

    public int discovery_refresh_time;
    public int discovery_upload_time;

    public boolean need_dev_discover_ut;

    public int check_find_dev_time;

    public boolean copyright_check;

    public String cibn_jump_url;
    public String cibn_jump_image;
    public String proj_tv_url;


    public int ott_scan_timeout;
    public boolean support_ott_scan;

    public int cloudcast_get_info_interval;
    private boolean support_ott_cloudcast;
    private boolean support_ott_cloudcast_nfc;

    private static final String DEFAULT_forbidden_msg = "\u5e94\u7248\u6743\u65b9\u8981\u6c42\uff0c\u8be5\u5f71\u7247\u65e0\u6cd5\u6295\u5c4f\u5230\u60a8\u7684\u7535\u89c6/\u76d2\u5b50\u4e0a\u89c2\u770b\uff0c\u8bf7\u5728\u60a8\u7684\u7535\u89c6/\u76d2\u5b50\u4e0a\u5b89\u88c5\u9177\u55b5\u5f71\u89c6\u540e\u76f4\u63a5\u5728\u7535\u89c6\u4e0a\u89c2\u770b\u3002";
    private static final String DEFAULT_forbidden_btn = "\u5b89\u88c5\u6559\u7a0b";
    private static final String DEFAULT_high_definition_msg = "\u5e94\u7248\u6743\u65b9\u8981\u6c42\uff0c\u6b64\u6e05\u6670\u5ea6\u4f7f\u7528DRM\u6280\u672f\u52a0\u5bc6\uff0c\u53ea\u80fd\u6295\u5c4f\u81f3DRM\u6388\u6743\u7684\u8bbe\u5907\u6216\u8f6f\u4ef6\u3002\u5728\u60a8\u7684\u7535\u89c6\u4e0a\u5b89\u88c5DRM\u6388\u6743\u7684\u9177\u55b5\u5f71\u89c6\uff0c\u5373\u53ef\u6295\u5c4f\u89c2\u770b\uff0c\u6216\u76f4\u63a5\u4f7f\u7528\u9177\u55b5\u5f71\u89c6\u89c2\u770b\u3002";
    private static final String DEFAULT_high_definition_btn = "\u5b89\u88c5\u6559\u7a0b";
    private static final String DEFAULT_copyright_promote_content = "\u5e94\u7248\u6743\u65b9\u8981\u6c42\uff0c\u6b64\u5f71\u7247\u4f7f\u7528DRM\u6280\u672f\u52a0\u5bc6\uff0c\u53ea\u80fd\u6295\u5c4f\u81f3DRM\u6388\u6743\u7684\u8bbe\u5907\u6216\u8f6f\u4ef6\u3002\u5728\u60a8\u7684\u7535\u89c6\u4e0a\u5b89\u88c5DRM\u6388\u6743\u7684\u9177\u55b5\u5f71\u89c6\uff0c\u5373\u53ef\u6295\u5c4f\u89c2\u770b\uff0c\u6216\u76f4\u63a5\u4f7f\u7528\u9177\u55b5\u5f71\u89c6\u89c2\u770b\u3002";
    private static final String DEFAULT_copyright_promote_btn = "\u5b89\u88c5\u6559\u7a0b";

    public String copyright_forbidden_msg;
    public String copyright_forbidden_btn;
    public String high_definition_msg;
    public String high_definition_btn;
    public String copyright_promote_content;
    public String copyright_promote_btn;

    public boolean search_error_init_stack;
    public boolean timer_search;
    public boolean check_online_device;

    /**
     * Starts true so isEnable_commit_cloud reports enabled even before the first onUpdated.
     */
    private boolean enable_commit_cloud = true;

    /**
     * Seed for getSearchDelayTime, which also writes the debug override back into this field.
     */
    private int search_delay_time = 0;

    @Override
    public boolean checkValid() {
        return true;
    }

    @Override
    public void onUpdated(Properties props) {
        this.branding_use_mp4 = props.getProperty("branding_use_mp4", DEFAULT_branding_use_mp4);
        this.branding_url_dlnaopt = props.getProperty("branding_url_dlnaopt", DEFAULT_branding_url_dlnaopt);
        this.branding_pre_biz = props.getProperty("branding_pre_biz", DEFAULT_branding_pre_biz);
        this.branding_ignore_ut = props.getProperty("branding_ignore_ut", DEFAULT_branding_ignore_ut);
        this.branding_fastreq_interval = props.getProperty("branding_fastreq_interval", DEFAULT_branding_fastreq_interval);
        this.multiscreen_jni_cfgs = props.getProperty("multiscreen_jni_cfgs", DEFAULT_multiscreen_jni_cfgs);
        // A flag is true only when the parsed number equals exactly 1; for example "2" or "0"
        // gives false.
        this.dop_enable_danmaku = 1 == StrUtil.safeParseNumber(props.getProperty("dop_enable_danmaku", "1"), 1);
        this.nowbar_newdev_booster = props.getProperty("nowbar_newdev_booster", "");
        this.support_dev_detect = 1 == StrUtil.safeParseNumber(props.getProperty("support_detect_device", "0"), 0);
        this.detect_dev_num = StrUtil.safeParseNumber(props.getProperty("detect_dev_num", "0"), 0);
        this.support_arp_detect = 1 == StrUtil.safeParseNumber(props.getProperty("support_arp_detect", "0"), 0);
        this.tp_guide_use_h5 = 1 == StrUtil.safeParseNumber(props.getProperty("tp_guide_use_h5", "0"), 0);
        this.tp_guide_h5_url = props.getProperty("tp_guide_h5_url", "");
        this.discovery_refresh_time = StrUtil.safeParseNumber(props.getProperty("discovery_refresh_time", "5"), 5);
        this.discovery_upload_time = StrUtil.safeParseNumber(props.getProperty("discovery_upload_time", "10"), 10);
        this.need_dev_discover_ut = 1 == StrUtil.safeParseNumber(props.getProperty("need_dev_discover_ut", "0"), 0);
        this.check_find_dev_time = StrUtil.safeParseNumber(props.getProperty("check_find_dev_time", "5"), 5);
        this.copyright_promote_content = props.getProperty("copyright_promote_content", DEFAULT_copyright_promote_content);
        this.copyright_promote_btn = props.getProperty("copyright_promote_btn", DEFAULT_copyright_promote_btn);
        this.high_definition_msg = props.getProperty("high_definition_msg", DEFAULT_high_definition_msg);
        this.high_definition_btn = props.getProperty("high_definition_btn", DEFAULT_high_definition_btn);
        this.copyright_forbidden_msg = props.getProperty("copyright_forbidden_msg", DEFAULT_forbidden_msg);
        this.copyright_forbidden_btn = props.getProperty("copyright_forbidden_btn", DEFAULT_forbidden_btn);
        this.copyright_check = 1 == StrUtil.safeParseNumber(props.getProperty("copyright_check", "0"), 0);
        this.cibn_jump_url= props.getProperty("cibn_jump_url", "");
        this.cibn_jump_image = props.getProperty("cibn_jump_image", "");
        this.proj_tv_url = props.getProperty("proj_tv_url", "");
        this.search_error_init_stack = 1 == StrUtil.safeParseNumber(props.getProperty("search_error_init_stack", "0"), 0);
        this.timer_search = 1 == StrUtil.safeParseNumber(props.getProperty("timer_search", "0"), 0);
        this.check_online_device = 1 == StrUtil.safeParseNumber(props.getProperty("check_online_device", "0"), 0);
        this.ott_scan_timeout = StrUtil.safeParseNumber(props.getProperty("ott_scan_timeout", "15"), 15);
        this.support_ott_scan = 1 == StrUtil.safeParseNumber(props.getProperty("support_ott_scan", "1"), 1);
        this.cloudcast_get_info_interval = StrUtil.safeParseNumber(props.getProperty("cloudcast_get_info_interval", "2"), 2);
        // Read from key support_ott_cloudcast_v2; isSupport_ott_cloudcast reads this private
        // field.
        this.support_ott_cloudcast= 1 == StrUtil.safeParseNumber(props.getProperty("support_ott_cloudcast_v2", "0"), 0);
        this.support_ott_cloudcast_nfc = 1 == StrUtil.safeParseNumber(props.getProperty("support_ott_cloudcast_nfc", "0"), 0);

        this.filter_hdr = 1 == StrUtil.safeParseNumber(props.getProperty("filter_hdr", "1"), 1);
        this.support_downgrade_cloud = 1 == StrUtil.safeParseNumber(props.getProperty("support_downgrade_cloud", "0"), 0);
        this.should_proj_ad = 1 == StrUtil.safeParseNumber(props.getProperty("should_proj_ad", "0"), 0);
        this.enable_p_device = 1 == StrUtil.safeParseNumber(props.getProperty("enable_p_device", "1"), 1);
        // Private; callers go through isEnable_commit_cloud, which adds the debug override.
        this.enable_commit_cloud = 1 == StrUtil.safeParseNumber(props.getProperty("enable_commit_cloud", "1"), 1);
        // Overwrites any value getSearchDelayTime stored earlier from the debug property.
        this.search_delay_time = StrUtil.safeParseNumber(props.getProperty("search_delay_time", "0"), 0);
    }

    public int getSearchDelayTime() {
        // The current field value is the fallback, and the result is stored back. For example,
        // with the field at 0 and debug.search.delay set to 300, the call returns 300 and the
        // field becomes 300; that value becomes the next fallback until onUpdated resets it.
        this.search_delay_time = StrUtil.safeParseNumber(SupportPublic.getSystemProperty("debug.search.delay", "" + search_delay_time), search_delay_time);
        return search_delay_time;
    }

    public boolean enable_ups_forbid() {
        // Queries the remote namespace on every call; nothing is cached.
        boolean enable_ups_forbid = 1 == StrUtil.safeParseNumber(com.yunos.tvhelper.support.api.ocfg.ApsConfigProxy.getInstance().getConfig("enable_ups_forbid","1"), 1);
        // The debug property receives the remote result as "1"/"0" text and replaces it outright;
        // only the exact text "1" gives true.
        enable_ups_forbid = "1".equals(SupportPublic.getSystemProperty("debug.multiscreen.forbid", enable_ups_forbid ? "1":"0"));
        return enable_ups_forbid;
    }

    public boolean isEnable_commit_cloud() {
        // Unlike the ApsConfigProxy-backed getters, this one starts from the field set by
        // onUpdated.
        return "1".equals(SupportPublic.getSystemProperty("debug.commit.cloud", enable_commit_cloud ? "1":"0"));
    }

    public boolean isSupport_ott_cloudcast() {
        return "1".equals(SupportPublic.getSystemProperty("debug.cloud", support_ott_cloudcast ? "1":"0"));
    }

    public boolean isSupport_ott_cloudcast_nfc() {
        return "1".equals(SupportPublic.getSystemProperty("debug.cloud.nfc", support_ott_cloudcast_nfc ? "1":"0"));
    }

    public boolean isSupport_ott_cloudcast_4g() {
        // Same two-step pattern as enable_ups_forbid: the remote default is "1", then
        // debug.multiscreen.4g can replace the result.
        boolean isSupport_ott_cloudcast_4g = 1 == StrUtil.safeParseNumber(com.yunos.tvhelper.support.api.ocfg.ApsConfigProxy.getInstance().getConfig("support_ott_cloudcast_4g","1"), 1);
        isSupport_ott_cloudcast_4g = "1".equals(SupportPublic.getSystemProperty("debug.multiscreen.4g", isSupport_ott_cloudcast_4g ? "1":"0"));
        return isSupport_ott_cloudcast_4g;
    }

    public boolean isEnable_support_vid() {
        boolean isEnable_support_vid = 1 == StrUtil.safeParseNumber(com.yunos.tvhelper.support.api.ocfg.ApsConfigProxy.getInstance().getConfig("enable_support_vid","1"), 1);
        isEnable_support_vid = "1".equals(SupportPublic.getSystemProperty("debug.multiscreen.vidplay", isEnable_support_vid ? "1":"0"));
        return isEnable_support_vid;
    }

    public boolean isEnable_4k() {
        // Remote default is "0", so 4K stays off unless the remote config or debug.multiscreen.4k
        // sets "1".
        boolean isEnable_4k = 1 == StrUtil.safeParseNumber(com.yunos.tvhelper.support.api.ocfg.ApsConfigProxy.getInstance().getConfig("enable_4k","0"), 0);
        isEnable_4k = "1".equals(SupportPublic.getSystemProperty("debug.multiscreen.4k", isEnable_4k ? "1":"0"));
        return isEnable_4k;
    }

    public boolean isEnable_abr() {
        boolean isEnable_abr = 1 == StrUtil.safeParseNumber(com.yunos.tvhelper.support.api.ocfg.ApsConfigProxy.getInstance().getConfig("enable_abr","0"), 0);
        isEnable_abr = "1".equals(SupportPublic.getSystemProperty("debug.multiscreen.abr", isEnable_abr ? "1":"0"));
        return isEnable_abr;
    }

    public boolean isEnable_h265() {
        boolean isEnable_h265 = 1 == StrUtil.safeParseNumber(com.yunos.tvhelper.support.api.ocfg.ApsConfigProxy.getInstance().getConfig("enable_h265","0"), 0);
        isEnable_h265 = "1".equals(SupportPublic.getSystemProperty("debug.multiscreen.h265", isEnable_h265 ? "1":"0"));
        return isEnable_h265;
    }

    public boolean isEnable_zreal() {
        boolean isEnable_zreal = 1 == StrUtil.safeParseNumber(com.yunos.tvhelper.support.api.ocfg.ApsConfigProxy.getInstance().getConfig("enable_zreal","0"), 0);
        isEnable_zreal = "1".equals(SupportPublic.getSystemProperty("debug.multiscreen.zreal", isEnable_zreal ? "1":"0"));
        return isEnable_zreal;
    }

    public boolean isShouldYkAd() {
        boolean shouldYkAd = 1 == StrUtil.safeParseNumber(com.yunos.tvhelper.support.api.ocfg.ApsConfigProxy.getInstance().getConfig("should_yk_ad","1"), 1);
        shouldYkAd = "1".equals(SupportPublic.getSystemProperty("debug.multiscreen.ykad", shouldYkAd ? "1":"0"));
        return shouldYkAd;
    }

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; used as the remote default.
     */
    private final long AD_SHOW_DURATION = 24 * 60 * 60 * 1000L;
    public long get_show_ad_time_ms() {
        // The remote value, or one day when the key is absent, becomes the fallback for the debug
        // property below.
        long show_time_ms = StrUtil.safeParseNumber(com.yunos.tvhelper.support.api.ocfg.ApsConfigProxy.getInstance().getConfig("show_ad_time_ms", Long.toString(AD_SHOW_DURATION)), AD_SHOW_DURATION);
        try {
            // Long.parseLong throws on text that is not a whole number; the catch keeps the remote
            // value, so a malformed debug property cannot change the result.
            show_time_ms = Long.parseLong(SupportPublic.getSystemProperty("debug.multiscreen.ad.show.time", Long.toString(show_time_ms)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return show_time_ms;
    }

    @Override
    public String toString() {
        // Lists only the six JSON rule strings, parsed for display, plus two more fields; the
        // other settings are left out.
        List<String> lines = new LinkedList<String>();
        {
            Object text = JsonUtil.safeParseJsonObj(this.branding_use_mp4);
            lines.add("branding_use_mp4: " + text);
        }
        {
            Object text = JsonUtil.safeParseJsonObj(this.branding_url_dlnaopt);
            lines.add("branding_url_dlnaopt: " + text);
        }
        {
            Object text = JsonUtil.safeParseJsonObj(this.branding_pre_biz);
            lines.add("branding_pre_biz: " + text);
        }
        {
            Object text = JsonUtil.safeParseJsonObj(this.branding_ignore_ut);
            lines.add("branding_ignore_ut: " + text);
        }
        {
            Object text = JsonUtil.safeParseJsonObj(this.branding_fastreq_interval);
            lines.add("branding_fastreq_interval: " + text);
        }
        {
            Object text = JsonUtil.safeParseJsonObj(this.multiscreen_jni_cfgs);
            lines.add("multiscreen_jni_cfgs: " + text);
        }
        lines.add("dop_enable_danmaku: " + this.dop_enable_danmaku);

        lines.add("nowbar_newdev_booster: " + this.nowbar_newdev_booster);

        final String NL = StrUtil.LINE_SEPARATOR;
        // Entries are separated by a blank line: two line separators between each pair.
        return TextUtils.join(NL + NL, lines);
    }
}
