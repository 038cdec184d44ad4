// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: the codes its engine read from one frame.
package com.alipay.mobile.mascanengine;

import com.alipay.mobile.bqcscanservice.BQCScanResult;

public class MultiMaScanResult extends BQCScanResult {
    public MaScanResult[] maScanResults;
}
