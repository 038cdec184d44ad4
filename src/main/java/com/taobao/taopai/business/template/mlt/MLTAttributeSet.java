package com.taobao.taopai.business.template.mlt;

import androidx.annotation.Keep;

/**
 * The attributes a template gives a producer: cover, description, tag and guide image.
 */
@Keep
public class MLTAttributeSet {
    public String cover;
    public String desc;
    public String tag;
    public String guide;
}
