/*
 * Lists map zoom bands from coarsest, country, to finest, township.
 */
package com.mivano.databox.photos.ai_features.location

/**
 * 缩放级别对应的划分
 */
enum class ZoomCategory {
    COUNTRY, CITY, DISTRICT, TOWNSHIP
}
