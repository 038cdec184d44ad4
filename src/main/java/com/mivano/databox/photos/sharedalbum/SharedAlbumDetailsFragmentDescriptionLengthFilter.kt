package com.mivano.databox.photos.sharedalbum

import android.text.InputFilter
import android.text.Spanned
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R

class SharedAlbumDetailsFragmentDescriptionLengthFilter: InputFilter.LengthFilter(1024) {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val allTextLen = dest.length - (dend - dstart) + (end - start)
        // Counts the kept existing text and the incoming slice, so 1000 chars plus a 30-char paste gives
        // 1030 > 1024 and shows the toast.
        if (allTextLen > max) {
            CustomToast.showToast(R.string.album_details_introduction_too_long)
        }
        // The toast only warns; LengthFilter still trims the input to the 1024-char cap.
        return super.filter(source, start, end, dest, dstart, dend)
    }
}
