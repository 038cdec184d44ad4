/*
 * Callback that MusicCategoryAdapter calls with a tapped category and its position.
 */
package com.taobao.taopai.business.music2.adapter;

import com.taobao.taopai.business.music2.request.category.MusicCategoryModel;

public interface OnCategorySelectListener {
    void categorySelected(int position, MusicCategoryModel.CategoryInfo categoryInfo);
}
