/*
 * Stateless singleton that inflates the book reader's view binding, usable wherever an
 * inflater-to-binding function is expected.
 */
package com.mivano.databox.ebook.reader

import android.view.LayoutInflater
import com.mivano.databox.ebook.databinding.ActivityBookReaderBinding

object ReaderBindingInflater : (LayoutInflater) -> ActivityBookReaderBinding {
    override fun invoke(p1: LayoutInflater): ActivityBookReaderBinding {
        return ActivityBookReaderBinding.inflate(p1)
    }
}
