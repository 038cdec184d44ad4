/*
 * Immutable record of optional file attributes; each defaults to null, so callers may pass only
 * those they know.
 */
package com.mivano.databox.filepages.service.idl

import org.jetbrains.annotations.Nullable

data class FileMetadata(
    @Nullable val file_id: String? = null,
    @Nullable val name: String? = null,
    @Nullable val file_extension: String? = null,
    @Nullable val content_hash: String? = null,
    @Nullable val user_tags: String? = null,
)
