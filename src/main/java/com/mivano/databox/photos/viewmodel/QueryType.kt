package com.mivano.databox.photos.viewmodel

/**
 * Internal, so only this module uses these three query kinds.
 */
internal enum class QueryType {
    Faces,
    Categories,
    Address,
}
