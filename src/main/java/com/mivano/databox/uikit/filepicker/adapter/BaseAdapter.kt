/*
 * RecyclerView adapter base whose subclasses must also return an item and its view by position.
 */
package com.mivano.databox.uikit.filepicker.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun getItem(position: Int): Any?
    abstract fun getItemView(position: Int): View?
}
