// Stands in for the Youku MTOP downgrade SDK (com.youku.mtop.downgrade), not served: told when a downgraded
// request has recovered.
package com.youku.mtop.downgrade;

public interface MtopRecoverFinishListener {
}
