package com.mivano.databox.photos.albumdetails

import android.text.InputFilter
import android.text.Spanned

import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R

internal class AlbumDetailsTitleLengthFilter : InputFilter.LengthFilter(128) {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The check adds the inserted slice to the kept part of dest and only shows the toast. LengthFilter
        // still does the trimming to 128.
        if ((end - start) + (dest.length - (dend - dstart)) > max) {
            CustomToast.showToast(R.string.album_details_title_too_long)
        }
        return super.filter(source, start, end, dest, dstart, dend)
    }
}
