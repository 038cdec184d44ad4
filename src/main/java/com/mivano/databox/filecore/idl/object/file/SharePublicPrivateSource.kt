/*
 * Marks whether a share came from a public or a private source.
 */
package com.mivano.databox.filecore.idl.`object`.file

enum class SharePublicPrivateSource {
    PUBLIC_SOURCE,
    PRIVATE_SOURCE,
}
