// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// the parameters of one face check.
package com.alibaba.security.biometrics.params;

import java.io.Serializable;

public class ALBiometricsParams implements Serializable {
    public boolean stepNav;
    public boolean stepAdjust;
    public String theme;
    public int backCameraCfg;
    public boolean showCheckDialog;
    public boolean supportX86;
}
