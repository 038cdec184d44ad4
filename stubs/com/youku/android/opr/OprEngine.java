// Stands in for the OPR render engine's entry (com.youku.android.opr.OprEngine), a native renderer that
// is not served: no engine runs here, so binding an object to it and releasing it do nothing.
package com.youku.android.opr;

public class OprEngine {

    public static void InitOprWithObj(Object obj) {
    }

    public static void DestroyOprObj() {
    }
}
