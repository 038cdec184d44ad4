/*
 * Fills empty background colors in a parsed manifest from the wvBgColor query parameter of the
 * matching URLs. The walk covers the manifest, each top-level page, that page's header, and each
 * frame of that page. Fields that already hold a color are left as they are. The parameter is
 * trimmed and given a leading # when it lacks one. Any exception in the walk is printed and
 * swallowed, so a model can be left partly filled.
 */
package com.taobao.pha.core.alsc.model;

import android.net.Uri;
import android.text.TextUtils;

import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.model.ManifestModel;
import com.taobao.pha.core.model.PageModel;

import java.util.ArrayList;

public class AlscModelExtensionUtil {

    public static final String TAG = "com.taobao.pha.core.alsc.model.AlscModelExtensionUtil";

    public static final String PHA_PEGAS_MODEL_KEY_BACKGROUND_COLOR = "background_color";
    public static final String PHA_URL_QUERY_PARAMS_WVBGCOLOR = "wvBgColor";


    /**
     * Changes the model in place, and a null model is a no-op.
     */
    public static void findBackgroundColorFromUrlQuery(ManifestModel manifestModel) {
        if (manifestModel == null) {
            return;
        }
        try {
            // The manifest's own color comes from its pageUrl, for example a pageUrl ending in
            // ?wvBgColor=fff sets "#fff".
            if (TextUtils.isEmpty(manifestModel.backgroundColor)) {
                if (!TextUtils.isEmpty(getBgColorFromUrlQuery(manifestModel.pageUrl))) {
                    manifestModel.backgroundColor = getBgColorFromUrlQuery(manifestModel.pageUrl);
                    PHASDK.adapter().getLogHandler().logi(TAG, "findBackgroundColorFromUrl containerModel.backgroundColor:" + manifestModel.backgroundColor);
                }
            }
            ArrayList<PageModel> pages = manifestModel.pages;
            if (pages != null && pages.size() > 0) {
                // Each page's color is taken from the page's own URL, independent of the
                // manifest's color.
                for (PageModel page : manifestModel.pages) {
                    if (TextUtils.isEmpty(page.backgroundColor)) {
                        if (!TextUtils.isEmpty(getBgColorFromUrlQuery(page.getUrl()))) {
                            String color = getBgColorFromUrlQuery(page.getUrl());
                            if (TextUtils.isEmpty(color)) {
                                color = getBgColorFromUrlQuery(page.getUrl());
                            }
                            page.backgroundColor = color;
                            PHASDK.adapter().getLogHandler().logi(TAG, "findBackgroundColorFromUrl page.backgroundColor:" + page.backgroundColor);
                        }
                    }
                    // The header's color comes from the header's own URL, not from the page URL.
                    if (page.getPageHeader() != null) {
                        if (TextUtils.isEmpty(page.getPageHeader().backgroundColor)) {
                            if (!TextUtils.isEmpty(getBgColorFromUrlQuery(page.getPageHeader().getUrl()))) {
                                page.getPageHeader().backgroundColor = getBgColorFromUrlQuery(page.getPageHeader().getUrl());
                                PHASDK.adapter().getLogHandler().logi(TAG, "findBackgroundColorFromUrl page.tabHeader.backgroundColor:" + page.getPageHeader().backgroundColor);
                            }
                        }
                    }
                    // Only one level of frames is visited, so frames nested inside a frame are not
                    // filled.
                    ArrayList<PageModel> framePages = page.frames;
                    if (framePages != null && framePages.size() > 0) {
                        for (PageModel framePage : page.frames) {
                            if (TextUtils.isEmpty(framePage.backgroundColor)) {
                                if (!TextUtils.isEmpty(getBgColorFromUrlQuery(framePage.getUrl()))) {
                                    String color = getBgColorFromUrlQuery(framePage.getUrl());
                                    if (TextUtils.isEmpty(color)) {
                                        color = getBgColorFromUrlQuery(framePage.getUrl());
                                    }
                                    framePage.backgroundColor = color;
                                    PHASDK.adapter().getLogHandler().logi(TAG, "findBackgroundColorFromUrl framePage.backgroundColor:" + framePage.backgroundColor);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops the whole walk, so pages after the failing one keep their empty
            // colors.
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an empty URL, a missing or empty parameter, or a parse failure. For
     * example, wvBgColor=%23fff decodes to "#fff" and is kept, while wvBgColor=fff becomes "#fff".
     */
    public static String getBgColorFromUrlQuery(String pageUrl) {
        String result = null;

        try {
            if (TextUtils.isEmpty(pageUrl)) {
                return result;
            }

            Uri uri = Uri.parse(pageUrl);
            if (!TextUtils.isEmpty(uri.getQueryParameter(PHA_URL_QUERY_PARAMS_WVBGCOLOR))) {
                // The value is trimmed before the # check, so surrounding spaces do not end up in
                // the result.
                result = uri.getQueryParameter(PHA_URL_QUERY_PARAMS_WVBGCOLOR).trim();
                if (!result.startsWith("#")) {
                    result = "#" + result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
