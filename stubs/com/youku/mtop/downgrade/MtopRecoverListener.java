// Stands in for the Youku MTOP downgrade SDK (com.youku.mtop.downgrade), not served: a request's listener that
// can recover it, telling its finish listener.
package com.youku.mtop.downgrade;

import mtopsdk.mtop.common.MtopListener;

public abstract class MtopRecoverListener implements MtopListener {
    private MtopRecoverFinishListener finishListener;

    public void setMtopRecoverFinishListener(MtopRecoverFinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
