// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: one code its engine read.
package com.alipay.mobile.mascanengine;

import android.graphics.Rect;

import com.alipay.mobile.bqcscanservice.BQCScanResult;

public class MaScanResult extends BQCScanResult {
    public MaScanType type;
    public String text;
    public int version;
    public int ecLevel;
    public int bitErrors;
    public int strategy;
    public String charset;
    public Rect rect;
}
