package com.mivano.databox.biz.share.launch

/**
 * the reason why "Share" is disable for certain file
 *
 */
internal enum class NonsupportShareReason {
    /**
     * Declaration order fixes ordinal(), so reordering changes any ordinal-based use.
     */
    NotType,
    NotFolder,
    NotShare,
    Unknown,
}
