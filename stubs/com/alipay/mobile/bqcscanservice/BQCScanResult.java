// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: the base of a scan engine's result.
package com.alipay.mobile.bqcscanservice;

public class BQCScanResult {
}
