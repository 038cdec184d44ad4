package com.alibaba.dingtalk.holmesinterface

import unnamed.HolmesTraceParams
import unnamed.OnSubmitListener

// 上下文
data class HolmesContext(
    // 平台的智能埋点客户端参数
    var holmesTraceParams: HolmesTraceParams?,
    // 平台的智能埋点submit回调
    var onSubmitListener: OnSubmitListener?
)
