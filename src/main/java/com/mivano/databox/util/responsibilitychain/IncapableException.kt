/*
 * Checked exception with an optional message and no extra state.
 */
package com.mivano.databox.util.responsibilitychain

class IncapableException : Exception {
    constructor() : super()
    constructor(s: String) : super(s)
}
