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
        // Warns once the resulting text length would pass 1024. Trimming the input is still
        // left to LengthFilter.
        if ((end - start) + (dest.length - (dend - dstart)) > max) {
            CustomToast.showToast(R.string.album_details_introduction_too_long)
        }
        return super.filter(source, start, end, dest, dstart, dend)
    }
}
