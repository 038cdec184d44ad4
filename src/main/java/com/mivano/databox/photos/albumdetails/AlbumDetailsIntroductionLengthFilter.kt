package com.mivano.databox.photos.albumdetails

import android.text.InputFilter
import android.text.Spanned

import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R

internal class AlbumDetailsIntroductionLengthFilter : InputFilter.LengthFilter(1024) {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Warns once the combined source and dest length passes 1024. Trimming the input is still
        // left to LengthFilter.
        if (source.length + dest.length > max) {
            CustomToast.showToast(R.string.album_details_introduction_too_long)
        }
        return super.filter(source, start, end, dest, dstart, dend)
    }
}
