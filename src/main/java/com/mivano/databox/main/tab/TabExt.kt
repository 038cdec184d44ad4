/*
 * Sets a TabLayout tab's id and text, inflates main_tab_item as its custom view and copies the
 * title into that view's tabTitle TextView, then returns the same tab for chaining.
 */
package com.mivano.databox.main.tab

import android.widget.TextView
import com.mivano.databox.R
import com.google.android.material.tabs.TabLayout

fun TabLayout.Tab.configPanTab(itemId: Int, title: String?): TabLayout.Tab {
    this.id = itemId
    this.text = title

    this.setCustomView(R.layout.main_tab_item)

    val titleView = customView
    // The ?. chain leaves the label unset if the custom view or its tabTitle view is missing.
    titleView?.findViewById<TextView>(R.id.tabTitle)?.text = title

    return this
}
