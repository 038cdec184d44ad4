package com.mivano.databox.filemenu

import com.mivano.common.spm.SpmUtil

/**
 * Reports the click on "copy to album" in the file menu.
 */
class AddToAlbumCopyClick(
    private val fragment: FileBottomSheetDialogFragment
) : () -> Unit {
    /**
     * Sends the copy click event with the fragment's page identifiers and click arguments.
     */
    override fun invoke() {
        SpmUtil.click(
            fragment.pageSpmCnt, fragment.pageName,
            "Button-click_file_add_to_album_copy",
            fragment.clickArgs
        )
    }
}
