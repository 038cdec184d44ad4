/*
 * Four placement values that image-text result objects record in their position field.
 */
package com.mivano.databox.searchpages.adapter.result.objects

enum class Position {
    TOP, CENTER, BOTTOM, SINGLE
}
