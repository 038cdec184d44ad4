// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// the keys of its parameters.
package com.alibaba.security.biometrics.params;

public interface ALBiometricsKeys {
}
