// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: the kinds of code its engine reads.
package com.alipay.mobile.mascanengine;

public enum MaScanType {
    PRODUCT, MEDICINE, EXPRESS, QR, TB_ANTI_FAKE, TB_4G, DM, ARCODE, GEN3, NARROW
}
