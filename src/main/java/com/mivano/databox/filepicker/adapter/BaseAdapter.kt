/*
 * Abstract RecyclerView adapter that adds lookups by position for a FileItem and its view, either
 * of which may be null.
 */
package com.mivano.databox.filepicker.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.FileItem

abstract class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun getItem(position: Int): FileItem?
    abstract fun getItemView(position: Int): View?
}
