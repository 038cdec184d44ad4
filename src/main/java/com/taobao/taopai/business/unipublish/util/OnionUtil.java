package com.taobao.taopai.business.unipublish.util;

import com.taobao.taopai.business.unipublish.goodselect.OnionSelectGood;

import java.util.List;

/**
 * Helpers of the publish pages.
 */
public final class OnionUtil {
    private OnionUtil() {
    }

    public static String nonNull(String value, String fallback) {
        return null != value ? value : fallback;
    }

    /**
     * The ids of the goods, comma-separated, the form the pages and item_ids take.
     */
    public static String getSelectItemIds(List<OnionSelectGood> goods) {
        StringBuilder sb = new StringBuilder();
        for (OnionSelectGood good : goods) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(good.getItemId());
        }
        return sb.toString();
    }
}
