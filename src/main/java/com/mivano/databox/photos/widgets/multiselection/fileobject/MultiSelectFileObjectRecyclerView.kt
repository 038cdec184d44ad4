/*
 * Multi-selection RecyclerView specialised for FileObject items, which attaches a FileObject
 * selection view model when the hosting context can own one.
 */
package com.mivano.databox.photos.widgets.multiselection.fileobject

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.widgets.multiselection.MultiSelectionRecyclerView

import kotlin.jvm.JvmOverloads

class MultiSelectFileObjectRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MultiSelectionRecyclerView<FileObject>(context, attrs, defStyleAttr) {
    init {
        // The view model is set only when the context is a ViewModelStoreOwner; ViewModelProvider
        // then returns the same instance for that owner, so views in one host share selection
        // state.
        if (context is ViewModelStoreOwner) {
            viewModel =
                ViewModelProvider(context).get(
                    MultiSelectionFileObjectViewModel::class.java
                )
        }
    }
}
