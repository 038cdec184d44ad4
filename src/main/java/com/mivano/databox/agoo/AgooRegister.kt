/*
 * Receives the outcome of an Agoo registration. Success and failure each only write a trace line,
 * and no state is kept.
 */
package com.mivano.databox.agoo

import com.mivano.common.log.TraceUtil
import com.taobao.agoo.IRegister

class AgooRegister : IRegister() {

    override fun onSuccess(deviceToken: String?) {
        TraceUtil.trace("[AgooRegister]onSuccess: deviceToken:$deviceToken")
    }

    override fun onFailure(errCode: String?, errDesc: String?) {
        TraceUtil.trace("[AgooRegister]onFailure: errCode:$errCode errDesc:$errDesc")
    }

}
