/*
 * Holds a nullable Boolean result, so null stays distinct from false.
 */
package com.mivano.databox.idl.model

class UpdateActivityResponse {
    var result: Boolean? = null
}
