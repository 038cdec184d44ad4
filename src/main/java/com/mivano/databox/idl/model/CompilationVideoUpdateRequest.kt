/*
 * A video update request whose name is passed to setName during construction.
 */
package com.mivano.databox.idl.model

class CompilationVideoUpdateRequest(name: String) : VideoUpdateRequest() {
    init {
        setName(name)
    }
}
