package com.mivano.databox.filemenu

/**
 * Dismisses the file menu after the star button was handled.
 */
class StarButtonDismissClick(
    private val fragment: FileBottomSheetDialogFragment
) : () -> Unit {
    override fun invoke() {
        // Unlike a plain dismiss, this also works after the host has saved its state.
        fragment.dismissAllowingStateLoss()
    }
}
