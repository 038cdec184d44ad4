/*
 * Fills the memory row: a banner that pages through thumbnails of the given files, and a caption
 * that shows the name of the file on the current page. bind wires a new ImageAdapter, a fade
 * transformer, a click handler and a page listener that keeps memoryTitle in step. destroy
 * releases the banner.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.R
import com.mivano.databox.photos.aimemory.MemoryActivity
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

class MemoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val banner = itemView.findViewById<Banner<FileObject, ImageAdapter>>(R.id.banner)

    val title = itemView.findViewById<TextView>(R.id.title);
    val memoryTitle = itemView.findViewById<TextView>(R.id.memory_title);

    fun bind(data: List<FileObject>) {
        // A new adapter is built on every bind, so the banner always shows the list from the
        // latest call.
        var imageAdapter = ImageAdapter(data);
        banner.setAdapter(imageAdapter)
            .setScrollTime(50)
            .setPageTransformer { page, position ->
                if (position <= 1 && position >= -1) {
                    // Each time the transformer runs for a page within one page of the centre
                    // (position from -1 to 1), that page drops to fully transparent and fades back
                    // in over 1000 ms.
                    page.alpha = 0f

                    page.animate()
                        .alpha(1f)
                        .setDuration(1000)
                        .start();
                }
            }.setOnBannerListener { _, _ ->  //点击后打开回忆页
                val activity: Activity? = itemView.context as? Activity
                activity?.let {
                    MemoryActivity.launch(it, data)
                    SpmUtil.click("Button-click_ai_memory_entry")
                }
            }
        SpmUtil.exposureManual("smartdrive.b31230015", "Page_album_new", "Exposure_album_memory_block")

        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The selected position is used directly as an index into data.
                memoryTitle.text = data[position].name
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // data must not be empty; this sets the caption before any page change happens.
        memoryTitle.text = data[0].name;
        title.text = itemView.context.getString(R.string.album_memory)

    }

    fun destroy() {
        this.banner.destroy()
    }
}
