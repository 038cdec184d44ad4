// Stand-in for the scan SDK's product config, which Maven Central doesn't serve: no product id is
// registered for this app.
package com.alipay.scansdk.config;

public class ProductConfig {
    public static final String SDK_PRODUCT_ID = "";
}
