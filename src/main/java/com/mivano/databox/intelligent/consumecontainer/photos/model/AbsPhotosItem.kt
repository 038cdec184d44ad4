/*
 * Common type for every row kind in the photos list.
 */
package com.mivano.databox.intelligent.consumecontainer.photos.model

interface AbsPhotosItem {
}
