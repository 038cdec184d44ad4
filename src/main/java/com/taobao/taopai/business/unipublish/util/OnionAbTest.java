package com.taobao.taopai.business.unipublish.util;

import android.text.TextUtils;

import com.taobao.orange.OrangeConfig;

/**
 * The A/B tests of the onion publisher. A test's bucket is read from the onion config namespace;
 * OnionOrange.isAbTestDisable() tells whether the tests run at all.
 */
public class OnionAbTest {

    public static final String KEY_GOODS_SELECT_BUCKET = "goods_select_ab_bucket";

    /**
     * Whether this device is in the given bucket of the goods selection test. Without a
     * configured bucket, the default bucket counts.
     */
    public static boolean isHitGoodsSelectAbTest(String bucket, String defaultBucket) {
        String current = OrangeConfig.getInstance().getConfig(OnionOrange.NAMESPACE, KEY_GOODS_SELECT_BUCKET, defaultBucket);
        return TextUtils.equals(bucket, TextUtils.isEmpty(current) ? defaultBucket : current);
    }
}
