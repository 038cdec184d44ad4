package com.mivano.databox.photos.viewmodel

/**
 * The three query kinds.
 */
enum class QueryType {
    Faces,
    Categories,
    Address,
}
