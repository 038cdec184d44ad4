/*
 * Holds the retry footer row and, if its text view exists, fills it with a fixed HTML string that
 * has a line break and a coloured span.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.mediaplayer.R

class VideoPlayListFooterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    init {
        view.findViewById<TextView>(R.id.textView)?.text = Html.fromHtml("没有获取到播放列表？<br>点击<span style=\"color:#617AFA;\">重新加载</span>")
    }
}
