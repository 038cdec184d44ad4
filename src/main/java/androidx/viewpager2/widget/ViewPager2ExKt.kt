package androidx.viewpager2.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * 提供ViewPager2中获取私有变量RecyclerView的能力
 */
val ViewPager2.privateRecyclerView: RecyclerView
    get() = mRecyclerView
