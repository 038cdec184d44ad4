package com.taobao.taopai.business.beautyfilter;

import com.taobao.tixel.api.content.FilterDocument2;

/**
 * The document of an unpacked filter package, as the filter lists read it.
 */
public class FilterObject extends FilterDocument2 {
}
