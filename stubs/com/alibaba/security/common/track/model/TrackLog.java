// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// one tracking record.
package com.alibaba.security.common.track.model;

public class TrackLog {
}
