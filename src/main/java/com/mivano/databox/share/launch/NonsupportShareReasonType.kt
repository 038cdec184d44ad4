/*
 * Enumerates the distinct reasons a share can be rejected.
 */
package com.mivano.databox.share.launch

enum class NonsupportShareReasonType {
    NotType, NotFolder, IsPublicShareIllegal, IsPrivateShareIllegal, TooLarge, IsLocal, IsInVault, IsBackupFilePublicShare, Unknown
}
