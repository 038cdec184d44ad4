package com.mivano.databox.ebook.pdf.base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.mivano.databox.ebook.reader.base.BaseReaderActivity

/** The PDF reader's base: the reading screens' base over its own binding. */
abstract class BasePdfActivity<VB : ViewBinding> : BaseReaderActivity<ViewModel>() {
    abstract override val binding: VB
}
