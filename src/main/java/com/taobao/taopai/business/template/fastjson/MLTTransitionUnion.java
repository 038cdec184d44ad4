package com.taobao.taopai.business.template.fastjson;

import androidx.annotation.Keep;

/**
 * A transition of a template as parsed, before it is resolved to its type.
 */
@Keep
public class MLTTransitionUnion {
    public String type;
}
