package com.taobao.taopai.business.beautyfilter;

/**
 * One tab of the beauty and filter panel: a material category and its title.
 */
public class BeautyFilterType {
    public long categoryId;
    public String name;
}
