package com.mivano.databox.photos.sharedalbum

import android.text.InputFilter
import android.text.Spanned
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R

class SharedAlbumDetailsFragmentAlbumNameLengthFilter: InputFilter.LengthFilter(128) {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val allTextLen = dest.length - (dend - dstart) + (end - start)
        // Counts the kept existing text plus the incoming slice, so 120 chars plus a 10-char paste gives 130
        // > 128 and shows the toast.
        if (allTextLen > max) {
            CustomToast.showToast(R.string.album_details_title_too_long)
        }
        // The toast only warns; LengthFilter still trims the input to the 128-char cap.
        return super.filter(source, start, end, dest, dstart, dend)
    }
}
