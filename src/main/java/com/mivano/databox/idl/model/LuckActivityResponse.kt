/*
 * Holds a nullable list of LuckActivityModel entries, which stays null until result is assigned.
 */
package com.mivano.databox.idl.model

class LuckActivityResponse {
    var result: List<LuckActivityModel>? = null
}
