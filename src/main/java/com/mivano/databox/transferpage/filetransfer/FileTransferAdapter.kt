/*
 * Shows FileTransferModel rows in a RecyclerView, each bound by FileTransferViewHolder together
 * with one shared mark time and one click listener. setData replaces the rows and refreshes the
 * whole list. setItemClickListener and setIconNewTime only store values, which are read at the
 * next bind, so they should be set before rows are bound.
 */
package com.mivano.databox.transferpage.filetransfer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.transferpage.R
import com.mivano.databox.transferpage.idl.model.FileTransferModel

class FileTransferAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * setData copies the given elements into this list, so later changes to the caller's list are
     * not seen.
     */
    private val mData: MutableList<FileTransferModel> = mutableListOf()
    private var mListener: ItemClickListener? = null
    /**
     * Passed unchanged to every bind. Changing it does not rebind rows already on screen.
     */
    private var mTime: Long = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_file_transfer, parent, false)
        return FileTransferViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? FileTransferViewHolder)?.bind(mData[position], mTime, mListener)
    }

    fun setItemClickListener(listener: ItemClickListener) {
        mListener = listener
    }

    fun setIconNewTime(time: Long) {
        mTime = time
    }

    /**
     * The list replaces the current rows, a null or empty one clearing them, followed by a full
     * refresh.
     */
    fun setData(it: List<FileTransferModel>?) {
        mData.clear()
        if (it != null) mData.addAll(it)
        notifyDataSetChanged()
    }

    interface ItemClickListener {
        fun onItemClick(data: FileObject)
        fun onPathClick(data: FileObject)
        fun onMoreClick(data: FileObject)
    }
}
