// Stands in for the Youku app's MTOP provider (com.youku.mtop.MtopProvider), not served: it hands out the
// app's gateway client, here the "INNER" instance that the app's own MTOP manager uses; the provider's
// ttid is named by no file here, so it gives none.
package com.youku.mtop;

import mtopsdk.mtop.intf.Mtop;

public class MtopProvider {

    public static Mtop getMtop() {
        return Mtop.instance("INNER", null);
    }

    public static String getTtid() {
        return null;
    }
}
